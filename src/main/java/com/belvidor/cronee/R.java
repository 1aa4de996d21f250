package com.belvidor.cronee;

public final class R {
    public static final class array {
        public static final int img_selector=0x7f040000;
        public static final int select_picture=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050007;
        public static final int blue=0x7f050004;
        public static final int conversation_item_received_background_dark=0x7f050025;
        public static final int conversation_item_received_background_light=0x7f050024;
        public static final int conversation_item_received_shadow_dark=0x7f050027;
        public static final int conversation_item_received_shadow_light=0x7f050026;
        public static final int conversation_item_sent_background_dark=0x7f05001a;
        public static final int conversation_item_sent_background_light=0x7f05001b;
        public static final int conversation_item_sent_pending_background_dark=0x7f05001f;
        public static final int conversation_item_sent_pending_background_light=0x7f05001e;
        public static final int conversation_item_sent_push_background_dark=0x7f050021;
        public static final int conversation_item_sent_push_background_light=0x7f050020;
        public static final int conversation_item_sent_push_pending_background_dark=0x7f050023;
        public static final int conversation_item_sent_push_pending_background_light=0x7f050022;
        public static final int conversation_item_sent_shadow_dark=0x7f05001d;
        public static final int conversation_item_sent_shadow_light=0x7f05001c;
        public static final int conversation_list_divider_dark=0x7f050015;
        public static final int conversation_list_divider_light=0x7f050014;
        public static final int conversation_list_item_background_read_dark=0x7f050012;
        public static final int conversation_list_item_background_read_light=0x7f050010;
        public static final int conversation_list_item_background_unread_dark=0x7f050013;
        public static final int conversation_list_item_background_unread_light=0x7f050011;
        public static final int cronee_accent_red=0x7f050001;
        public static final int cronee_main_back=0x7f050000;
        public static final int cronee_text_white=0x7f050002;
        public static final int emoji_tab_indicator=0x7f050028;
        public static final int emoji_tab_underline=0x7f050029;
        public static final int gray=0x7f050008;
        public static final int gray10=0x7f05000a;
        public static final int gray13=0x7f05000b;
        public static final int gray27=0x7f05000c;
        public static final int gray5=0x7f050009;
        public static final int gray50=0x7f05000d;
        public static final int gray95=0x7f05000e;
        public static final int gray95_transparent50=0x7f05000f;
        public static final int light_button=0x7f050018;
        public static final int light_button_highlight=0x7f050019;
        public static final int light_gray=0x7f05002a;
        public static final int list_row_selected=0x7f05002b;
        public static final int red=0x7f050005;
        public static final int textsecure_holo_blue_light=0x7f050016;
        public static final int touch_highlight=0x7f050017;
        public static final int white=0x7f050003;
        public static final int yellow=0x7f050006;
    }
    public static final class dimen {

        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int bodyTitle=0x7f060002;
    }
    public static final class drawable {
        public static final int cb_selector=0x7f020000;
        public static final int contact_image=0x7f020001;
        public static final int croneetheme_btn_check_off_holo_light=0x7f020002;
        public static final int croneetheme_btn_check_on_holo_light=0x7f020003;
        public static final int custom_progress_bar_horizontal=0x7f020004;
        public static final int fastscroll_thumb_default_holo=0x7f020005;
        public static final int icon_144=0x7f020006;
        public static final int icon_192=0x7f020007;
        public static final int icon_36=0x7f020008;
        public static final int icon_48=0x7f020009;
        public static final int icon_72=0x7f02000a;
        public static final int icon_96=0x7f02000b;
        public static final int passcode_keyboard_button=0x7f02000c;
        public static final int passcode_logo=0x7f02000d;
        public static final int progress_large_holo_inverse=0x7f02000e;
        public static final int progress_small_holo_inverse=0x7f02000f;
        public static final int spinner_16_inner_holo_inverse=0x7f020010;
        public static final int spinner_16_outer_holo_inverse=0x7f020011;
        public static final int spinner_76_inner_holo_inverse=0x7f020012;
        public static final int spinner_76_outer_holo_inverse=0x7f020013;
        public static final int splash_1280x1920=0x7f020014;
        public static final int splash_200x320=0x7f020015;
        public static final int splash_320x480=0x7f020016;
        public static final int splash_480x800=0x7f020017;
        public static final int splash_720x1280=0x7f020018;
        public static final int splash_960x1600=0x7f020019;
    }
    public static final class id {
        public static final int AppUnlockLinearLayout1=0x7f0a0002;
        public static final int action_settings=0x7f0a0028;
        public static final int button0=0x7f0a0015;
        public static final int button2=0x7f0a000c;
        public static final int button3=0x7f0a000d;
        public static final int button4=0x7f0a000e;
        public static final int button5=0x7f0a000f;
        public static final int button6=0x7f0a0010;
        public static final int button7=0x7f0a0011;
        public static final int button8=0x7f0a0012;
        public static final int button9=0x7f0a0013;
        public static final int buttonCancel=0x7f0a0018;
        public static final int button_erase=0x7f0a0016;
        public static final int button_none=0x7f0a0014;
        public static final int conact_check=0x7f0a001d;
        public static final int confirmButton=0x7f0a000b;
        public static final int contact_email=0x7f0a001c;
        public static final int contact_name=0x7f0a001a;
        public static final int contact_no=0x7f0a001b;
        public static final int contact_pic=0x7f0a0019;
        public static final int contacts_list=0x7f0a0022;
        public static final int container=0x7f0a0000;
        public static final int frag=0x7f0a001e;
        public static final int frag_left=0x7f0a0020;
        public static final int inapp_test_button=0x7f0a0001;
        public static final int loadingPanel=0x7f0a0023;
        public static final int passcode_logo=0x7f0a0003;
        public static final int pin_code_result=0x7f0a0017;
        public static final int pin_code_row=0x7f0a0005;
        public static final int pincode_1=0x7f0a0006;
        public static final int pincode_2=0x7f0a0007;
        public static final int pincode_3=0x7f0a0008;
        public static final int pincode_4=0x7f0a0009;
        public static final int progress_horizontal=0x7f0a0026;
        public static final int progressbar_large=0x7f0a0024;
        public static final int searchView=0x7f0a0021;
        public static final int srchHint=0x7f0a001f;
        public static final int tableLayout1=0x7f0a000a;
        public static final int top_message=0x7f0a0004;
        public static final int webview=0x7f0a0025;
        public static final int webview_loading_text=0x7f0a0027;
    }
    public static final class layout {
        public static final int activity_in_app_billing=0x7f030000;
        public static final int activity_in_app_test=0x7f030001;
        public static final int app_passcode_keyboard=0x7f030002;
        public static final int contact_info=0x7f030003;
        public static final int fragment_in_app_billing=0x7f030004;
        public static final int loadingactivity=0x7f030005;
        public static final int register_contacts=0x7f030006;
        public static final int webviewactivity=0x7f030007;
    }
    public static final class menu {
        public static final int in_app_billing=0x7f090000;
        public static final int in_app_test=0x7f090001;
        public static final int loading=0x7f090002;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int app_name_info=0x7f070003;
        public static final int app_the_end_fin=0x7f070012;
        public static final int app_the_end_q=0x7f070010;
        public static final int close_btn=0x7f070006;
        public static final int connection_error=0x7f07000e;
        public static final int datanetwork_btn=0x7f070004;
        public static final int hello_world=0x7f070002;
        public static final int image_alert_title=0x7f070011;
        public static final int image_chooser=0x7f070023;
        public static final int inapp_billing_buy_string=0x7f070021;
        public static final int inapp_billing_clickme_string=0x7f070022;
        public static final int inapp_buy_button=0x7f070020;
        public static final int network_error=0x7f070009;
        public static final int not_google_id=0x7f070008;
        public static final int passcode_change_passcode=0x7f070018;
        public static final int passcode_enter_old_passcode=0x7f070016;
        public static final int passcode_enter_passcode=0x7f070015;
        public static final int passcode_manage=0x7f070014;
        public static final int passcode_preference_title=0x7f07001b;
        public static final int passcode_re_enter_passcode=0x7f070017;
        public static final int passcode_set=0x7f070019;
        public static final int passcode_turn_off=0x7f07001c;
        public static final int passcode_turn_on=0x7f07001d;
        public static final int passcode_wrong_passcode=0x7f07001a;
        public static final int push_off_btn=0x7f07000d;
        public static final int push_ok_alert=0x7f07000b;
        public static final int push_ok_btn=0x7f07000c;
        public static final int push_send_off_btn=0x7f070007;
        public static final int push_send_ok_btn=0x7f070005;
        public static final int push_update_loading=0x7f07000a;
        public static final int the_end=0x7f070013;
        public static final int title_activity_in_app_billing=0x7f07001e;
        public static final int title_activity_in_app_test=0x7f07001f;
        public static final int webview_loading_error=0x7f07000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int CustomProgressBar=0x7f080002;
        public static final int GenericProgressBackground=0x7f080003;
        public static final int GenericProgressIndicator=0x7f080004;
        public static final int Widget_Holo_ProgressBar_Large_Inverse=0x7f080006;
        public static final int Widget_Holo_ProgressBar_Small_Inverse=0x7f080005;
        public static final int PasscodeInputItemStyle=0x7f080007;
        public static final int PasscodeKeyboardButtonStyle=0x7f080008;
        public static final int FullHeightDialog=0x7f080009;
    }
}
