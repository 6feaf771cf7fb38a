/*
 * Replacement for the FastLib fork's ZMStatManager (com.aries.library.fast), which no registry
 * serves: the analytics calls the app makes, written to the log only.
 */
package com.aries.library.fast.util;

import android.util.Log;

public class ZMStatManager {

    private static final String TAG = "ZMStat";
    private static final ZMStatManager sInstance = new ZMStatManager();

    public static ZMStatManager getInstance() {
        return sInstance;
    }

    public void setEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public void setPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public void setPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public void set_kEventId_MainTab_Click() { setEvent("kEventId_MainTab_Click"); }
    public void set_kEventId_MainTab_Eyebrow_Click() { setEvent("kEventId_MainTab_Eyebrow_Click"); }
    public void set_kEventId_MainTab_Eyebrowcard_Click() { setEvent("kEventId_MainTab_Eyebrowcard_Click"); }
    public void set_kEventId_MainTab_Skin_Click() { setEvent("kEventId_MainTab_Skin_Click"); }
    public void set_kEventId_MainTab_Skincard_Click() { setEvent("kEventId_MainTab_Skincard_Click"); }
    public void set_kEventId_Mine_Skinrecent_Click() { setEvent("kEventId_Mine_Skinrecent_Click"); }
    public void set_kEventId_Post_List_Article_Detail_Click() { setEvent("kEventId_Post_List_Article_Detail_Click"); }
    public void set_kEventId_Post_List_Video_Detail_Click() { setEvent("kEventId_Post_List_Video_Detail_Click"); }
    public void set_kEventId_SkinReport_Checkpics_All_Click() { setEvent("kEventId_SkinReport_Checkpics_All_Click"); }
    public void set_kEventId_SkinReport_Checkpics_Blackhead_Click() { setEvent("kEventId_SkinReport_Checkpics_Blackhead_Click"); }
    public void set_kEventId_SkinReport_Checkpics_Pore_Click() { setEvent("kEventId_SkinReport_Checkpics_Pore_Click"); }
    public void set_kEventId_SkinReport_Checkpics_Sensitive_Click() { setEvent("kEventId_SkinReport_Checkpics_Sensitive_Click"); }
    public void set_kEventId_SkinReport_Checkpics_Spot_Click() { setEvent("kEventId_SkinReport_Checkpics_Spot_Click"); }
    public void set_kEventId_SkinReport_Checkpics_Wrinkle_Click() { setEvent("kEventId_SkinReport_Checkpics_Wrinkle_Click"); }
    public void set_kEventId_SkinReport_Doubut_Click() { setEvent("kEventId_SkinReport_Doubut_Click"); }
    public void set_kEventId_SkinReport_Tab_All_Click() { setEvent("kEventId_SkinReport_Tab_All_Click"); }
    public void set_kEventId_SkinReport_Tab_Qusetion_Click() { setEvent("kEventId_SkinReport_Tab_Qusetion_Click"); }
    public void set_kEventId_Skinreport_Loading_End_Click() { setEvent("kEventId_Skinreport_Loading_End_Click"); }
    public void set_kEventId_Skinreport_Loading_Failed_Click() { setEvent("kEventId_Skinreport_Loading_Failed_Click"); }
    public void set_kEventId_Skinreport_Loading_Manyfaces_Click() { setEvent("kEventId_Skinreport_Loading_Manyfaces_Click"); }
    public void set_kEventId_Skinreport_Loading_Networkbad_Click() { setEvent("kEventId_Skinreport_Loading_Networkbad_Click"); }
    public void set_kEventId_Skinreport_Loading_Noface_Click() { setEvent("kEventId_Skinreport_Loading_Noface_Click"); }
    public void set_kEventId_Skinreport_Loading_Reshot_Click() { setEvent("kEventId_Skinreport_Loading_Reshot_Click"); }
    public void set_kEventId_Skinreport_Loading_Tooclose_Click() { setEvent("kEventId_Skinreport_Loading_Tooclose_Click"); }
    public void set_kEventId_Skinreport_Loading_Toofar_Click() { setEvent("kEventId_Skinreport_Loading_Toofar_Click"); }
    public void set_kEventId_Skinreport_Loading_Wrongangle_Click() { setEvent("kEventId_Skinreport_Loading_Wrongangle_Click"); }
    public void set_kEventId_Skinreport_Open() { setEvent("kEventId_Skinreport_Open"); }
    public void set_kEventId_Skinreport_Uploads() { setEvent("kEventId_Skinreport_Uploads"); }
    public void set_kEventId_Tabbar_HomePage_Click() { setEvent("kEventId_Tabbar_HomePage_Click"); }
    public void set_kEventId_eyebrow_ar_click() { setEvent("kEventId_eyebrow_ar_click"); }
    public void set_kEventId_eyebrow_change_click() { setEvent("kEventId_eyebrow_change_click"); }
    public void set_kEventId_eyebrow_loading_exit_click() { setEvent("kEventId_eyebrow_loading_exit_click"); }
    public void set_kEventId_eyebrow_save_click() { setEvent("kEventId_eyebrow_save_click"); }
    public void set_kEventId_trace_card_allcards_click() { setEvent("kEventId_trace_card_allcards_click"); }
    public void set_kEventId_trace_new_done_click() { setEvent("kEventId_trace_new_done_click"); }
    public void set_kEventId_trace_new_productname_click() { setEvent("kEventId_trace_new_productname_click"); }
    public void set_kEventId_trace_new_uploadpics_click() { setEvent("kEventId_trace_new_uploadpics_click"); }
    public void set_kEventId_trace_tracing_alltabs_click() { setEvent("kEventId_trace_tracing_alltabs_click"); }
    public void set_kEventId_trace_tracing_photo_click() { setEvent("kEventId_trace_tracing_photo_click"); }
}
