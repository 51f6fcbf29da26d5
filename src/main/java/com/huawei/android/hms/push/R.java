package com.huawei.android.hms.push;

/**
 * Class defining the resource.
 *
 */
public final class R {

    /**
     * Class defining the resource id.
     *
     */
    public static final class id {
        public static final int action = 0x7f08000b;
        public static final int appsize_textview = 0x7f080025;
        public static final int big_pic = 0x7f08002b;
        public static final int cancel_imageview = 0x7f080036;
        public static final int content_layout = 0x7f08004b;
        public static final int content_textview = 0x7f08004d;
        public static final int divider = 0x7f080060;
        public static final int download_info_progress = 0x7f080062;
        public static final int hms_message_text = 0x7f080083;
        public static final int hms_progress_bar = 0x7f080084;
        public static final int hms_progress_text = 0x7f080085;
        public static final int icon = 0x7f080089;
        public static final int line1 = 0x7f0800a8;
        public static final int line3 = 0x7f0800a9;
        public static final int linear_buttons = 0x7f0800ab;
        public static final int linear_icons = 0x7f0800ac;
        public static final int name = 0x7f0800d7;
        public static final int name_layout = 0x7f0800d8;
        public static final int name_textview = 0x7f0800d9;
        public static final int right_btn = 0x7f080102;
        public static final int size = 0x7f08012f;
        public static final int size_layout = 0x7f080130;
        public static final int small_btn = 0x7f080132;
        public static final int smallicon = 0x7f080133;
        public static final int status_bar_latest_event_content = 0x7f080141;
        public static final int text = 0x7f080149;
        public static final int third_app_dl_progress_text = 0x7f080158;
        public static final int third_app_dl_progressbar = 0x7f080159;
        public static final int third_app_warn_text = 0x7f08015a;
        public static final int title = 0x7f08015d;
        public static final int version = 0x7f0801da;
        public static final int version_layout = 0x7f0801db;
        public static final int version_textview = 0x7f0801dc;
    }

    public static final class layout {
        public static final int hms_download_progress = 0x7f0a0045;
        public static final int hwpush_buttons_layout = 0x7f0a0046;
        public static final int hwpush_icons_layout = 0x7f0a0047;
        public static final int hwpush_layout2 = 0x7f0a0048;
        public static final int hwpush_layout4 = 0x7f0a0049;
        public static final int hwpush_layout7 = 0x7f0a004a;
        public static final int hwpush_layout8 = 0x7f0a004b;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0a0075;
        public static final int upsdk_ota_update_view = 0x7f0a0076;
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 0x7f0d003f;
        public static final int getting_message_fail_prompt_toast = 0x7f0d0053;
        public static final int hms_abort = 0x7f0d0056;
        public static final int hms_abort_message = 0x7f0d0057;
        public static final int hms_bindfaildlg_message = 0x7f0d0058;
        public static final int hms_bindfaildlg_title = 0x7f0d0059;
        public static final int hms_cancel = 0x7f0d005a;
        public static final int hms_check_failure = 0x7f0d005b;
        public static final int hms_check_no_update = 0x7f0d005c;
        public static final int hms_checking = 0x7f0d005d;
        public static final int hms_confirm = 0x7f0d005e;
        public static final int hms_download_failure = 0x7f0d005f;
        public static final int hms_download_no_space = 0x7f0d0060;
        public static final int hms_download_retry = 0x7f0d0061;
        public static final int hms_downloading = 0x7f0d0062;
        public static final int hms_downloading_loading = 0x7f0d0063;
        public static final int hms_downloading_new = 0x7f0d0064;
        public static final int hms_gamebox_name = 0x7f0d0065;
        public static final int hms_install = 0x7f0d0066;
        public static final int hms_install_message = 0x7f0d0067;
        public static final int hms_push_channel = 0x7f0d0068;
        public static final int hms_retry = 0x7f0d0069;
        public static final int hms_update = 0x7f0d006a;
        public static final int hms_update_message = 0x7f0d006b;
        public static final int hms_update_message_new = 0x7f0d006c;
        public static final int hms_update_title = 0x7f0d006d;
        public static final int no_available_network_prompt_toast = 0x7f0d0092;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f0d00d3;
        public static final int third_app_dl_install_failed = 0x7f0d00d4;
        public static final int third_app_dl_sure_cancel_download = 0x7f0d00d5;
        public static final int upsdk_app_dl_installing = 0x7f0d00ea;
        public static final int upsdk_app_download_info_new = 0x7f0d00eb;
        public static final int upsdk_app_size = 0x7f0d00ec;
        public static final int upsdk_app_version = 0x7f0d00ed;
        public static final int upsdk_cancel = 0x7f0d00ee;
        public static final int upsdk_checking_update_prompt = 0x7f0d00ef;
        public static final int upsdk_choice_update = 0x7f0d00f0;
        public static final int upsdk_detail = 0x7f0d00f1;
        public static final int upsdk_install = 0x7f0d00f2;
        public static final int upsdk_ota_app_name = 0x7f0d00f3;
        public static final int upsdk_ota_cancel = 0x7f0d00f4;
        public static final int upsdk_ota_force_cancel_new = 0x7f0d00f5;
        public static final int upsdk_ota_notify_updatebtn = 0x7f0d00f6;
        public static final int upsdk_ota_title = 0x7f0d00f7;
        public static final int upsdk_update_check_no_new_version = 0x7f0d00f8;
        public static final int upsdk_updating = 0x7f0d00f9;
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 0x7f0600a6;

        public static final int upsdk_dialog_subtitle_size = 0x7f0600a7;

    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f0700cf;
        public static final int upsdk_cancel_normal = 0x7f0700d0;
        public static final int upsdk_cancel_pressed = 0x7f0700d1;
        public static final int upsdk_third_download_bg = 0x7f0700d2;
        public static final int upsdk_update_all_button = 0x7f0700d3;

    }
    public static final class style{
        public static final int upsdkDlDialog = 0x7f0e0187;

    }

    public static final class color {
        public static final int upsdk_black = 0x7f050104;
        public static final int upsdk_blue_text_007dff = 0x7f050105;
        public static final int upsdk_category_button_select_pressed = 0x7f050106;
        public static final int upsdk_white = 0x7f050107;
    }
}
