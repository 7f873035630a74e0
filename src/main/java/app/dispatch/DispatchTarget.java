package app.dispatch;

/** What a kind-7 DataBridge is given. */
public interface DispatchTarget {
}
