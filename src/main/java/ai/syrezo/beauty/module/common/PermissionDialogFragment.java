/*
 * Explains why permissions are needed and, on confirm, asks the system for them with the given
 * request code. On cancel it only shows the denied hint. All of its inputs live in the fragment's
 * arguments.
 */
package ai.syrezo.beauty.module.common;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.util.PermissionUtil;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aries.library.fast.util.ToastUtil;

/**
 * 权限说明：确定后向系统申请（结果回到宿主 activity），取消则提示缺少权限
 */
public class PermissionDialogFragment extends DialogFragment {

    public static PermissionDialogFragment newInstance(String content, String[] permissions, int requestCode, String deniedHint) {
        // Arguments survive the fragment being recreated, so a restored dialog still has its text,
        // permissions and code.
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putStringArray("permissions", permissions);
        args.putInt("request_code", requestCode);
        args.putString("denied_hint", deniedHint);
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The user must pick one of the two buttons; back and outside taps do not close it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("content"))
                .setPositiveButton(R.string.bt_confirm, (dialog, which) -> PermissionUtil.requestPermissions(requireActivity(),
                        args.getStringArray("permissions"), args.getInt("request_code")))
                .setNegativeButton(R.string.bt_cancel, (dialog, which) -> ToastUtil.show(args.getString("denied_hint")))
                .create();
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Allowing state loss lets the dialog be shown even after the activity has saved its
        // state, at the cost of the dialog not coming back if that saved state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
