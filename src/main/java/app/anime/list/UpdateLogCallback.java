/*
 * Shows the fetched text as the message of an alert dialog on UserFragment's activity. Both
 * buttons are wired to close it once it is shown, and its window is then sized to four fifths of
 * the screen in each direction. Any exception while building or showing the dialog is caught and
 * only its stack trace is printed.
 */
package app.anime.list;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.fragment.UserFragment;

// User
// Shows the update log in a dialog
public class UpdateLogCallback extends j.q.a.d.c{
    public final UserFragment fragment;
    public UpdateLogCallback(UserFragment fragment){
        this.fragment=fragment;
        }

    @Override

    public void onResponse(String html,Exception error){

            try{AlertDialog.Builder ldp=new AlertDialog.Builder(fragment.activity).setPositiveButton("确定",null).setNegativeButton("取消",null);
                    final AlertDialog dg=ldp.create();
                    dg.setTitle("更新日志");
                    dg.setMessage(html);
                    dg.setOnShowListener(new DialogInterface.OnShowListener(){

                        @Override

                        public void onShow(DialogInterface material){

                                // Buttons exist only once the dialog is shown, which is why they
                                // are fetched in onShow rather than right after create().
                                Button buttonPositive=dg.getButton(DialogInterface.BUTTON_POSITIVE);
                                Button buttonNegative=dg.getButton(DialogInterface.BUTTON_NEGATIVE);
                                buttonPositive.setOnClickListener(new DialogCloseListener(dg));
                                buttonNegative.setOnClickListener(new DialogDismissListener(dg));

                            }

                    });
                    dg.show();
                    // Attributes are changed after show(). For example, a 1080-pixel-wide screen
                    // gives 1080/5*4 = 864 pixels.
                    WindowManager.LayoutParams x=dg.getWindow().getAttributes();
                    x.width=(fragment.activity.getResources().getDisplayMetrics().widthPixels/5)*4;
                    x.height=(fragment.activity.getResources().getDisplayMetrics().heightPixels/5)*4;
                    dg.getWindow().setAttributes(x);

                }catch(Exception e){e.printStackTrace();}

        }

}
