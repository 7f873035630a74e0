/*
 * Robolectric tests for TaskRunner, which picks its action from the integer passed with one or two
 * objects. Kind 0 shows a pending presenter over a menu state, 1 stores a token in lifecycle
 * callbacks and 2 unregisters the callbacks from the application. Kind 3 calls a stop method
 * cached by reflection, 4 adds a target to a registry list, 5 finishes a work item and 6 hands a
 * session to a consumer. ReflectCache's fields are static and shared across tests, so clearCache
 * resets them after each one.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.u_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.compat.LifecycleCallbacks;
import app.compat.ReflectCache;
import app.session.Consumer;
import app.session.Session;
import app.state.StateHolder;
import app.webview.Registry;
import app.work.Dispatcher;
import app.work.Item;
import app.work.Request;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskRunnerTest {
    /**
     * The two stop overloads let kind 3 be checked with the primary cached method (three
     * arguments) and with the fallback (two). When failure is set, the three-argument overload
     * throws after recording its call.
     */
    public static class Target {
        public final List<Object> calls = new ArrayList<>();
        public RuntimeException failure;
        public void stop(Object token, Boolean b, String s) {
            calls.add(token);
            if (failure != null) throw failure;
        }
        public void stop(Object token, Boolean b) { calls.add(token); }
    }

    @After
    public void clearCache() {
        // Without this reset, a Target method cached here would carry over into later tests.
        ReflectCache.method = null;
        ReflectCache.fallbackMethod = null;
    }

    @Test
    public void case0ShowsWaitingPresenterAndRecordsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Kind 0 needs a state holder whose listener gets notified, a root view to anchor the
        // popup, and a pending task that should be null once the run is done.
        OverflowMenuState client = new OverflowMenuState();
        client.stateHolder = new StateHolder();
        List<StateHolder> told = new ArrayList<>();
        client.stateHolder.listener = told::add;
        client.view = root;
        client.pendingTask = () -> {};
        Presenter presenter = new Presenter(new PopupWindow(new View(activity), 100, 100));
        presenter.anchor = root;

        new TaskRunner(client, 0, presenter).run();

        assertEquals(1, told.size());
        assertTrue(presenter.isShowing());
        assertSame(presenter, client.activePresenter);
        assertNull(client.pendingTask);
    }

    @Test
    public void case1StoresTokenAndCase2Unregisters() {
        Object token = new Object();
        int[] created = {0};
        LifecycleCallbacks callbacks = new LifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created[0]++; }
        };
        // Kind 1 stores its first object in callbacks.value.
        new TaskRunner(token, 1, callbacks).run();
        assertSame(token, callbacks.value);

        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(callbacks);
        // Kind 2, with the callbacks first and the application second, unregisters them. Building
        // a new activity afterwards therefore leaves the created counter at 0.
        new TaskRunner(callbacks, 2, app).run();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, created[0]);
    }

    @Test
    public void case3InvokesCachedMethodAndLogsWhatItThrows() throws Exception {
        Object token = new Object();
        Target target = new Target();
        ReflectCache.method = Target.class.getMethod("stop", Object.class, Boolean.class, String.class);
        // The token is passed as the first argument, so calls records it exactly once.
        new TaskRunner(token, 3, target).run();
        assertEquals(List.of(token), target.calls);

        // Method.invoke wraps the thrown RuntimeException, so the rethrow branch never sees it:
        // it is logged and swallowed.
        target.failure = new RuntimeException("Unable to stop");
        new TaskRunner(token, 3, target).run();
        // The last log entry's throwable is the wrapper, and its cause is the failure that was
        // thrown.
        assertSame(target.failure, ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).throwable.getCause());

        ReflectCache.method = null;
        ReflectCache.fallbackMethod = Target.class.getMethod("stop", Object.class, Boolean.class);
        // With only the fallback set, the two-argument overload runs. That adds a third recorded
        // call after one from each earlier run.
        new TaskRunner(token, 3, target).run();
        assertEquals(3, target.calls.size());
    }

    @Test
    public void case4AttachesListToTargetAndRejectsNull() {
        Registry registry = new Registry(10);
        LinkedList list = new LinkedList();
        registry.map.put("", list); // the key is a hidden (blank) string
        u_2 target = new u_2(0);
        // Kind 4 appends the target to the list the registry holds under its key. A null target
        // raises IllegalArgumentException instead.
        new TaskRunner(registry, 4, target).run();
        assertEquals(List.of(target), list);
        assertThrows(IllegalArgumentException.class, () -> new TaskRunner(registry, 4, null).run());
    }

    @Test
    public void case5FinishesItemAndRemovesItsId() {
        Request request = new Request();
        Dispatcher dispatcher = new Dispatcher();
        request.holder.dispatcher = dispatcher;
        Item item = new Item(7);
        request.items.put(7, item);
        // Kind 5 reports item 7 as finished to the holder's dispatcher and removes id 7 from the
        // request's items.
        new TaskRunner(request, 5, item).run();
        assertEquals(List.of(item), dispatcher.finished);
        assertTrue(request.items.isEmpty());
    }

    @Test
    public void case6HandsSessionToConsumerOrThrows() {
        List<Session> got = new ArrayList<>();
        Consumer consumer = got::add;
        Registry registry = new Registry(10);
        registry.session = new Session();
        // Kind 6 passes registry.session to the consumer. Built with only the consumer, the runner
        // throws IllegalStateException when run.
        new TaskRunner(consumer, 6, registry).run();
        assertEquals(List.of(registry.session), got);
        assertThrows(IllegalStateException.class, () -> new TaskRunner(consumer).run());
    }
}
