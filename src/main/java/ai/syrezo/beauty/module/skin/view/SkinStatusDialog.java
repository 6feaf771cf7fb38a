/*
 * Builds the skin-status dialog through HintBuilder.create: a radio button per status, a check box
 * per tag, and a sync box shown only when tracking tasks exist. The current status and tags are
 * pre-checked, and the chosen tag list is kept live by the check boxes. Confirm requires a status,
 * compares the chosen status id and tag id set with the old ones, dismisses, then hands everything
 * to the listener; Cancel just dismisses.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinStatusEntity;
import ai.syrezo.beauty.entity.SkinStatusTagsListEntity;
import ai.syrezo.beauty.entity.TagsEntity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.library.fast.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks a report's skin status (one) and tags (any), and offers to add the mark to the tracking
 * records when tracking tasks run. Confirming reports whether the answer equals the old one.
 */
public class SkinStatusDialog extends Dialog {

    public interface OnSkinStatusFlagFinishListener {
        void OnSkinStatusFlagFinish(boolean isSameOld, SkinStatusEntity skinStatusEntity, int syncTraceSchedule, List<TagsEntity> selectedTagEntities);
    }

    /**
     * Private, so dialogs come only from HintBuilder.create.
     */
    private SkinStatusDialog(Context context) {
        super(context);
    }

    public static class HintBuilder {
        private final Context context;

        public HintBuilder(Context context) {
            this.context = context;
        }

        public SkinStatusDialog create(SkinStatusEntity current, List<TagsEntity> currentTags, SkinStatusTagsListEntity all,
                                       boolean editable, boolean fromAnalysis, float sharpness, int traceScheduleTaskNum,
                                       OnSkinStatusFlagFinishListener listener) {
            SkinStatusDialog dialog = new SkinStatusDialog(context);
            dialog.setContentView(R.layout.dialog_skin_status);
            ((TextView) dialog.findViewById(R.id.tv_skinStatusTitle)).setText(editable && current != null ? R.string.title_skin_status_edit : R.string.title_skin_status_mark);
            // The sharpness hint shows only for results coming from analysis with sharpness below
            // 0.8.
            dialog.findViewById(R.id.tv_skinStatusSharpness).setVisibility(fromAnalysis && sharpness < 0.8f ? View.VISIBLE : View.GONE);

            RadioGroup rgStatus = dialog.findViewById(R.id.rg_skinStatus);
            List<SkinStatusEntity> statuses = all.getSkinStatus() == null ? new ArrayList<>() : all.getSkinStatus();
            for (int i = 0; i < statuses.size(); i++) {
                RadioButton rb = new RadioButton(context);
                // Ids start at 1 so that the checked id minus 1 is the status index at confirm,
                // and no id clashes with -1, which means nothing checked.
                rb.setId(i + 1);
                rb.setText(statuses.get(i).getName());
                rgStatus.addView(rb);
                if (current != null && current.getId() == statuses.get(i).getId()) {
                    rgStatus.check(rb.getId());
                }
            }

            Set<Integer> oldTagIds = new HashSet<>();
            if (currentTags != null) {
                for (TagsEntity tag : currentTags) {
                    oldTagIds.add(tag.getId());
                }
            }
            // Shared by the check box listeners and the confirm click, so it holds the tags
            // checked at confirm time.
            List<TagsEntity> selected = new ArrayList<>();
            GridLayout glTags = dialog.findViewById(R.id.gl_skinTags);
            if (all.getTags() != null) {
                for (TagsEntity tag : all.getTags()) {
                    CheckBox cb = new CheckBox(context);
                    cb.setText(tag.getName());
                    cb.setChecked(oldTagIds.contains(tag.getId()));
                    // Setting the checked state before the listener is attached keeps pre-checked
                    // tags from being added twice.
                    if (cb.isChecked()) {
                        selected.add(tag);
                    }
                    cb.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> {
                        if (checked) {
                            selected.add(tag);
                        } else {
                            selected.remove(tag);
                        }
                    });
                    glTags.addView(cb);
                }
            }

            CheckBox cbSync = dialog.findViewById(R.id.cb_syncTraceSchedule);
            cbSync.setVisibility(traceScheduleTaskNum > 0 ? View.VISIBLE : View.GONE);

            dialog.findViewById(R.id.tv_skinStatusCancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.tv_skinStatusConfirm).setOnClickListener(v -> {
                int checked = rgStatus.getCheckedRadioButtonId();
                // -1 means no status chosen; the dialog stays open with a hint.
                if (checked <= 0) {
                    ToastUtil.show(R.string.hint_skin_status_choose);
                    return;
                }
                SkinStatusEntity status = statuses.get(checked - 1);
                Set<Integer> newTagIds = new HashSet<>();
                for (TagsEntity tag : selected) {
                    newTagIds.add(tag.getId());
                }
                // Same only if a status existed, its id matches, and the tag id sets match in any
                // order: old tags {2,5} with new {5,2} and the same status count as same; with no
                // old status it is never same.
                boolean isSameOld = current != null && current.getId() == status.getId() && oldTagIds.equals(newTagIds);
                // Dismissed before the callback; syncTraceSchedule is 1 when the sync box is
                // checked, else 0.
                dialog.dismiss();
                listener.OnSkinStatusFlagFinish(isSameOld, status, cbSync.isChecked() ? 1 : 0, selected);
            });
            return dialog;
        }
    }
}
