/*
 * Custom-styled Dialog that shows an HTML title, a plain message and two text buttons inflated
 * from dialog_layout. Callers fill in the public fields before the first show, because onCreate
 * reads them once to build the view. Both constructors size the window to the dialog_width
 * dimension and to wrap_content, and report setup errors through showErrorDialog. The two-argument
 * constructor allows cancelling by back press and by touching outside; the other constructor
 * blocks both. show skips activities that are finishing or destroyed, and dismiss ignores
 * failures.
 */
package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.main.R;

public final class MessageDialog extends Dialog {
    public final Context context;
    /**
     * Defaults of 0 and 300 are replaced in the constructor by the dialog_width pixel size and
     * WRAP_CONTENT; they stay at the defaults only if setup throws first.
     */
    public int width;
    public int height;

    /**
     * message is shown as given, while htmlTitle is parsed as HTML in onCreate.
     */
    public CharSequence message;
    public String htmlTitle;

    public String positiveButtonText;
    public String negativeButtonText;

    /**
     * Listener fields for the two buttons; all of them start null until the caller sets them.
     */
    public DialogInterface.OnClickListener positiveClick;
    public DialogInterface.OnClickListener negativeClick;

    public MessageDialog(Context context, int enableBackButton) {

        super(context, R.style.DialogTheme);
        width =0;
        height=300;

        message=null;
        htmlTitle=null;

        // 点击按钮1
        positiveButtonText=null;
        // 点击按钮2
        negativeButtonText=null;

        // 点击响应事件
        positiveClick  = null;
        negativeClick  = null;

        this.context = context;
        try {
            context.getResources(); //资源
            final Window dialogWindow = getWindow();

            // The same width and height go both to the window attributes and, later, to the
            // content layout params in onCreate.
            this.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);

            // The outside-touch and back-press cancelling allowed here is the only difference from
            // the one-argument constructor.
            setCanceledOnTouchOutside(true);//点击外部是否取消
            setCancelable(true);
        }
        catch (Exception ex) {
            // A failure is reported in a separate AlertDialog while this dialog is still returned,
            // keeping its default size.
            showErrorDialog(context, ex.getLocalizedMessage());
        }

    }

    public MessageDialog(Context context) {

        super(context, R.style.DialogTheme);

        width =0;
        height=300;

        message=null;
        htmlTitle=null;

        // 点击按钮1
        positiveButtonText=null;
        // 点击按钮2
        negativeButtonText=null;

        // 点击响应事件
        positiveClick  = null;
        negativeClick  = null;

        this.context = context;
        try {
            context.getResources(); //资源
            final Window dialogWindow = getWindow();

            this.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);

            // Neither an outside touch nor the back key can close this variant, so one of the
            // buttons or dismiss must close it.
            setCanceledOnTouchOutside(false);//点击外部是否取消
            setCancelable(false);
        }
        catch (Exception ex) {
            showErrorDialog(context, ex.getLocalizedMessage());
        }

    }

    //异常对话框
    public static void showErrorDialog(Context context, String errorMessage) {

        // Without a context nothing can be built, so the error is dropped silently.
        if(null == context)
            return;

        //2.创建对话框
        AlertDialog dialog =
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.error_title))   //标题
                        .setMessage(errorMessage) //内容
                        .setIcon(R.drawable.dialog_icon) //图标
                        .setPositiveButton(context.getString(R.string.confirm),new DismissClickListener()) //点击事件等
                        .create(); //直接创建

        Window window = dialog.getWindow();
        // Outside an Activity there is no window token, so the dialog is made a system alert
        // window, which needs the overlay permission.
        if (!(context instanceof Activity))
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog .setCanceledOnTouchOutside(true);
        //3.显示对话框
        dialog.show();
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the base dismiss is swallowed, so callers can dismiss repeatedly
            // or late without guarding.
            super.dismiss();

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 读取dialog_layout.xml的根布局
        View dialogLayout = View.inflate(context, R.layout.dialog_layout, null);
        //获得布局文件中的IO控件
        TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
        TextView negativeButton = dialogLayout.findViewById(R.id.negative_button);
        TextView positiveButton = dialogLayout.findViewById(R.id.positive_button);
        TextView dialogTitle= dialogLayout.findViewById(R.id.dialog_title);

        // Read once at creation; changing htmlTitle or message after the first show does not
        // update the view.
        dialogTitle.setText( Html.fromHtml(htmlTitle));
        dialogMessage.setText(message);
        // ButtonClickListener gets this dialog plus 0 for the negative button and 1 for the
        // positive one.
        negativeButton.setOnClickListener(new ButtonClickListener(this, 0));
        positiveButton.setOnClickListener(new ButtonClickListener(this, 1));
        negativeButton.setText(negativeButtonText);
        positiveButton.setText(positiveButtonText);
        addContentView(dialogLayout, new ViewGroup.LayoutParams(width, height));

    }
    @Override 
    public void show() {

        // Requires an Activity context; any other context fails on this cast.
        Activity activity = ((Activity) context);
        if (activity != null) {
            // Showing over a finishing or destroyed activity is skipped, so show can quietly do
            // nothing.
            if (activity.isFinishing()) 
                return;
            if (activity.isDestroyed()) 
                return;
        }
        super.show();
    }
}
