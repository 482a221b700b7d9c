package com.alsaren.SwordsMan;

public final class R {
    public static final class anim {
        /** Fade in animation
         */
        public static final int umeng_xp_fade_in=0x7f040000;
        /** Fade out animation
         */
        public static final int umeng_xp_fade_out=0x7f040001;
        /** Large Gallery onResume animation
         */
        public static final int umeng_xp_large_gallery_in=0x7f040002;
        public static final int umeng_xp_progressbar=0x7f040003;
        public static final int umeng_xp_push_down_out=0x7f040004;
        /** Animation from bottom.
         */
        public static final int umeng_xp_push_up_in=0x7f040005;
        public static final int umeng_xp_push_up_out=0x7f040006;
        /** Animation from bottom.
         */
        public static final int umeng_xp_slide_in_from_bottom=0x7f040007;
        /** Animation from left.
         */
        public static final int umeng_xp_slide_in_from_left=0x7f040008;
        /** Animation from right.
         */
        public static final int umeng_xp_slide_in_from_right=0x7f040009;
        /** Animation from top.
         */
        public static final int umeng_xp_slide_in_from_top=0x7f04000a;
        /** Animation from bottom.
         */
        public static final int umeng_xp_slide_out_from_bottom=0x7f04000b;
        /** Animation from left.
         */
        public static final int umeng_xp_slide_out_from_left=0x7f04000c;
        /** Animation from right.
         */
        public static final int umeng_xp_slide_out_from_right=0x7f04000d;
        /** Animation from top.
         */
        public static final int umeng_xp_slide_out_from_top=0x7f04000e;
        /** Animation for zoom in
         */
        public static final int umeng_xp_zoom_in=0x7f04000f;
        /** Animation for zoom out
         */
        public static final int umeng_xp_zoom_out=0x7f040010;
    }
    public static final class array {
        public static final int UMageList=0x7f080000;
        public static final int UMgenderList=0x7f080001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int umeng_common_gradient_green=0x7f020001;
        public static final int umeng_common_gradient_orange=0x7f020002;
        public static final int umeng_common_gradient_red=0x7f020003;
        public static final int umeng_fb_bar_bg=0x7f020004;
        public static final int umeng_fb_blank_selector=0x7f020005;
        public static final int umeng_fb_bottom_banner=0x7f020006;
        public static final int umeng_fb_dev_bubble=0x7f020007;
        public static final int umeng_fb_gradient_green=0x7f020008;
        public static final int umeng_fb_gradient_orange=0x7f020009;
        public static final int umeng_fb_gray_frame=0x7f02000a;
        public static final int umeng_fb_list_item=0x7f02000b;
        public static final int umeng_fb_list_item_pressed=0x7f02000c;
        public static final int umeng_fb_list_item_selector=0x7f02000d;
        public static final int umeng_fb_point_new=0x7f02000e;
        public static final int umeng_fb_point_normal=0x7f02000f;
        public static final int umeng_fb_see_list_normal=0x7f020010;
        public static final int umeng_fb_see_list_pressed=0x7f020011;
        public static final int umeng_fb_see_list_selector=0x7f020012;
        public static final int umeng_fb_statusbar_icon=0x7f020013;
        public static final int umeng_fb_submit_selector=0x7f020014;
        public static final int umeng_fb_top_banner=0x7f020015;
        public static final int umeng_fb_user_bubble=0x7f020016;
        public static final int umeng_fb_write_normal=0x7f020017;
        public static final int umeng_fb_write_pressed=0x7f020018;
        public static final int umeng_fb_write_selector=0x7f020019;
        /** Background drawable for install button of Ad
         */
        public static final int umeng_xp_ad_action_bg=0x7f02001a;
        /** Background drawable for install button of Ad
         */
        public static final int umeng_xp_ad_action_bg_clicked=0x7f02001b;
        /** Background selector for install button of Ad
         */
        public static final int umeng_xp_ad_action_bg_selector=0x7f02001c;
        /** Icon for prompting to browse
         */
        public static final int umeng_xp_ad_action_browse=0x7f02001d;
        /** Icon for prompting to browse
         */
        public static final int umeng_xp_ad_action_browse_clicked=0x7f02001e;
        /** Selector icon for prompting to browse
         */
        public static final int umeng_xp_ad_action_browse_selector=0x7f02001f;
        /** Icon for prompting to download
         */
        public static final int umeng_xp_ad_action_download=0x7f020020;
        /** Icon for prompting to download
         */
        public static final int umeng_xp_ad_action_download_clicked=0x7f020021;
        /** Selector icon for prompting to download
         */
        public static final int umeng_xp_ad_action_download_selector=0x7f020022;
        /** Icon for prompting to open
         */
        public static final int umeng_xp_ad_action_open=0x7f020023;
        /** Icon for prompting to open
         */
        public static final int umeng_xp_ad_action_open_clicked=0x7f020024;
        /** Selector icon for prompting to open
         */
        public static final int umeng_xp_ad_action_open_selector=0x7f020025;
        /** Icon for prompting to call
         */
        public static final int umeng_xp_ad_action_phone=0x7f020026;
        /** Icon for prompting to call
         */
        public static final int umeng_xp_ad_action_phone_clicked=0x7f020027;
        /** Icon for prompting to call
         */
        public static final int umeng_xp_ad_action_phone_selector=0x7f020028;
        public static final int umeng_xp_back=0x7f020029;
        /** Background for back button
         */
        public static final int umeng_xp_back_button=0x7f02002a;
        /** Background for back button
         */
        public static final int umeng_xp_back_button_normal=0x7f02002b;
        /** Background for back button
         */
        public static final int umeng_xp_back_button_selected=0x7f02002c;
        public static final int umeng_xp_back_click=0x7f02002d;
        /** Background for the banner
         */
        public static final int umeng_xp_banner_grey=0x7f02002e;
        /** Background drawable for comment button
         */
        public static final int umeng_xp_btn_gradient_dark_grey=0x7f02002f;
        /** Background drawable for comment button
         */
        public static final int umeng_xp_btn_gradient_grey=0x7f020030;
        /** Drawable for Cancel button in pop-up window
         */
        public static final int umeng_xp_button_cancel=0x7f020031;
        /** Drawable for Cancel button in pop-up window
         */
        public static final int umeng_xp_button_cancel_click=0x7f020032;
        /** Selector icon for Cancel button in pop-up window
         */
        public static final int umeng_xp_button_cancel_selector=0x7f020033;
        /** Drawable for Download button in pop-up window
         */
        public static final int umeng_xp_button_download=0x7f020034;
        /** Drawable for Download button in pop-up window
         */
        public static final int umeng_xp_button_download_click=0x7f020035;
        /** Selector icon for Download button in pop-up window
         */
        public static final int umeng_xp_button_download_selector=0x7f020036;
        public static final int umeng_xp_container_banner_background_selector=0x7f020037;
        /** Drawable for pop-up window's background
         */
        public static final int umeng_xp_darkbg=0x7f020038;
        /** Icon for detial of an app
         */
        public static final int umeng_xp_detail=0x7f020039;
        /** Icon for detial of an app
         */
        public static final int umeng_xp_detail365=0x7f02003a;
        /** Drawable for detial of an app
         */
        public static final int umeng_xp_detail_bg=0x7f02003b;
        /** Background drawable for dialog
         */
        public static final int umeng_xp_download_dialog_bg=0x7f02003c;
        /** Background drawable for download prompt popup
         */
        public static final int umeng_xp_download_dialog_close=0x7f02003d;
        /** Background drawable for download prompt popup
         */
        public static final int umeng_xp_download_dialog_close_clicked=0x7f02003e;
        /** Background selector for download prompt popup
         */
        public static final int umeng_xp_download_dialog_close_selector=0x7f02003f;
        /** Background drawable for install button of Ad
         */
        public static final int umeng_xp_download_gradient_grey=0x7f020040;
        /** Background drawable for the app icons
         */
        public static final int umeng_xp_gradient_grey=0x7f020041;
        /** Background drawable for the app icons
         */
        public static final int umeng_xp_gradient_grey1=0x7f020042;
        /** Background drawable for the app icons
         */
        public static final int umeng_xp_gradient_grey2=0x7f020043;
        /** Background selector for dialog button
         */
        public static final int umeng_xp_greenbg_selector=0x7f020044;
        /** Handler RecommendationCenter Icon
         */
        public static final int umeng_xp_handler_rc=0x7f020045;
        /** Background for the banner
         */
        public static final int umeng_xp_highlight_banner_background_selector=0x7f020046;
        /** Background for the banner
         */
        public static final int umeng_xp_highlight_banner_bg=0x7f020047;
        /** Background for the footview's dashed line
         */
        public static final int umeng_xp_highlight_footview_dashed_line=0x7f020048;
        /** Picture for "loading..." in the footview
         */
        public static final int umeng_xp_highlight_footview_loading=0x7f020049;
        /** Background drawable for each item
         */
        public static final int umeng_xp_highlight_item_bg=0x7f02004a;
        /** Background drawable for each item
         */
        public static final int umeng_xp_highlight_item_bg_clicked=0x7f02004b;
        /** Background drawable for each item
         */
        public static final int umeng_xp_highlight_item_bg_selector=0x7f02004c;
        /** Background for dividing line between Icon and Contents
         */
        public static final int umeng_xp_horizontal_divider=0x7f02004d;
        /** Background drawable for the app icons
         */
        public static final int umeng_xp_icon_background=0x7f02004e;
        /** Background pressed drawable for the app icons
         */
        public static final int umeng_xp_icon_background_clicked=0x7f02004f;
        /** Background pressed drawable for the app icons
         */
        public static final int umeng_xp_icon_background_selector=0x7f020050;
        /** Interaction popup's background color
         */
        public static final int umeng_xp_kaijuan_bg=0x7f020051;
        /** It will be shown when failed to load an image
         */
        public static final int umeng_xp_large_gallery_failed=0x7f020052;
        /** Large Gallery item's background
         */
        public static final int umeng_xp_large_gallery_item_bg=0x7f020053;
        public static final int umeng_xp_link_radius_shape=0x7f020054;
        /** Background selector of text for list item title
         */
        public static final int umeng_xp_list_item_text_selector=0x7f020055;
        /** Background for loading items
         */
        public static final int umeng_xp_loading=0x7f020056;
        public static final int umeng_xp_loading_seek=0x7f020057;
        /** Icon for MoreButton below banner in Full Screen interaction
         */
        public static final int umeng_xp_more_bottom=0x7f020058;
        /** Icon for MoreButton below banner in Full Screen interaction
         */
        public static final int umeng_xp_more_top=0x7f020059;
        /** Icon for notifying new
         */
        public static final int umeng_xp_new_tip=0x7f02005a;
        public static final int umeng_xp_new_tip_bg=0x7f02005b;
        /** Radius button for New Tip
         */
        public static final int umeng_xp_new_tip_button=0x7f02005c;
        public static final int umeng_xp_normal_banner_background_selector=0x7f02005d;
        /** Banner's point view's normal background.
         */
        public static final int umeng_xp_point_normal=0x7f02005e;
        /** Banner's point view's selected background.
         */
        public static final int umeng_xp_point_selected=0x7f02005f;
        public static final int umeng_xp_progressbar=0x7f020060;
        public static final int umeng_xp_radius_shape=0x7f020061;
        /** Background for the title bar in the recommendation mode banner
         */
        public static final int umeng_xp_recommend_titile_bg=0x7f020062;
        /** Recommendation icon
         */
        public static final int umeng_xp_recoright=0x7f020063;
        /** orange drawable for deal seekbar
         */
        public static final int umeng_xp_seek=0x7f020064;
        /**  drawable for  give up deal seekbar
         */
        public static final int umeng_xp_seek_bg=0x7f020065;
        public static final int umeng_xp_selector_back=0x7f020066;
        public static final int umeng_xp_selector_cancel=0x7f020067;
        public static final int umeng_xp_selector_download=0x7f020068;
        /** Drawable for banner's shadow
         */
        public static final int umeng_xp_shadow_bg=0x7f020069;
        /** for age and gender spinner layout corner radius green stroke
         */
        public static final int umeng_xp_shape_conner_blackish_green=0x7f02006a;
        public static final int umeng_xp_shape_conner_green=0x7f02006b;
        public static final int umeng_xp_shape_gradient_blue=0x7f02006c;
        public static final int umeng_xp_shape_gradient_blue_container=0x7f02006d;
        public static final int umeng_xp_shape_gradient_blue_v2=0x7f02006e;
        public static final int umeng_xp_shape_gradient_gray_stroke=0x7f02006f;
        public static final int umeng_xp_shape_gradient_grey_0=0x7f020070;
        public static final int umeng_xp_shape_gradient_grey_1=0x7f020071;
        public static final int umeng_xp_shape_gradient_grey_2=0x7f020072;
        public static final int umeng_xp_shape_gradient_grey_3=0x7f020073;
        public static final int umeng_xp_shape_gradient_grey_4=0x7f020074;
        public static final int umeng_xp_shape_gradient_grey_5=0x7f020075;
        public static final int umeng_xp_shape_gradient_grey_7=0x7f020076;
        public static final int umeng_xp_shape_gradient_grey_list=0x7f020077;
        public static final int umeng_xp_shape_grey=0x7f020078;
        /** Background of Stand Alone
         */
        public static final int umeng_xp_standalone_bg=0x7f020079;
        public static final int umeng_xp_strock_bg_1=0x7f02007a;
        /** Background for vertical dividing lines.
         */
        public static final int umeng_xp_vertical_divider=0x7f02007b;
        /** Background X button
         */
        public static final int umeng_xp_x_button=0x7f02007c;
        /** Background X button
         */
        public static final int umeng_xp_x_button_clicked=0x7f02007d;
        /** Selector X Button
         */
        public static final int umeng_xp_x_button_selector=0x7f02007e;
        /** Background drawable for zhanwei
         */
        public static final int umeng_xp_zhanwei=0x7f02007f;
    }
    public static final class id {
        public static final int HorizontalScrollView01=0x7f090068;
        public static final int divider=0x7f090034;
        public static final int dlCon=0x7f090040;
        public static final int horizontalScrolView_list_id=0x7f090069;
        public static final int umeng_common_app=0x7f090000;
        public static final int umeng_common_appIcon=0x7f090001;
        public static final int umeng_common_description=0x7f090008;
        public static final int umeng_common_notification=0x7f090006;
        public static final int umeng_common_notification_controller=0x7f090003;
        public static final int umeng_common_progress_bar=0x7f090009;
        public static final int umeng_common_progress_text=0x7f090002;
        public static final int umeng_common_rich_notification_cancel=0x7f090005;
        public static final int umeng_common_rich_notification_continue=0x7f090004;
        public static final int umeng_common_title=0x7f090007;
        public static final int umeng_fb_age_spinner=0x7f090021;
        public static final int umeng_fb_atomLinearLayout=0x7f09000a;
        public static final int umeng_fb_atom_left_margin=0x7f09000b;
        public static final int umeng_fb_atom_right_margin=0x7f09000f;
        public static final int umeng_fb_atomtxt=0x7f09000d;
        public static final int umeng_fb_bottom_sub=0x7f090011;
        public static final int umeng_fb_btnSendFb=0x7f090013;
        public static final int umeng_fb_bubble=0x7f09000c;
        public static final int umeng_fb_content=0x7f090020;
        public static final int umeng_fb_conversation_title=0x7f090010;
        public static final int umeng_fb_dev_reply=0x7f090017;
        public static final int umeng_fb_editTxtFb=0x7f090012;
        public static final int umeng_fb_exitBtn=0x7f09001b;
        public static final int umeng_fb_feedbackpreview=0x7f090016;
        public static final int umeng_fb_gender_spinner=0x7f090022;
        public static final int umeng_fb_goback_btn=0x7f09001e;
        public static final int umeng_fb_imgBtn_submitFb=0x7f090014;
        public static final int umeng_fb_new_dev_reply_box=0x7f09001a;
        public static final int umeng_fb_new_reply_alert_title=0x7f090019;
        public static final int umeng_fb_new_reply_notifier=0x7f090015;
        public static final int umeng_fb_rootId=0x7f09001d;
        public static final int umeng_fb_see_detail_btn=0x7f09001c;
        public static final int umeng_fb_see_list_btn=0x7f09001f;
        public static final int umeng_fb_stateOrTime=0x7f09000e;
        public static final int umeng_fb_state_or_date=0x7f090018;
        public static final int umeng_fb_submit=0x7f090023;
        public static final int umeng_xp_ScrollView=0x7f09003e;
        public static final int umeng_xp_actionBar=0x7f09002b;
        public static final int umeng_xp_ad_action_btn=0x7f090047;
        public static final int umeng_xp_appIcon0=0x7f090027;
        public static final int umeng_xp_appname=0x7f09003c;
        public static final int umeng_xp_back=0x7f090032;
        public static final int umeng_xp_banner=0x7f090039;
        public static final int umeng_xp_banner_bg=0x7f090026;
        public static final int umeng_xp_banner_more_txt=0x7f090049;
        public static final int umeng_xp_bottom=0x7f090031;
        public static final int umeng_xp_button=0x7f090051;
        public static final int umeng_xp_cancel=0x7f09002c;
        public static final int umeng_xp_content=0x7f090048;
        public static final int umeng_xp_content0=0x7f090038;
        public static final int umeng_xp_des=0x7f090046;
        public static final int umeng_xp_des0=0x7f09003f;
        public static final int umeng_xp_descript=0x7f090053;
        public static final int umeng_xp_detail0=0x7f09003a;
        public static final int umeng_xp_dev=0x7f09003d;
        public static final int umeng_xp_display_first=0x7f090025;
        public static final int umeng_xp_display_second=0x7f090029;
        public static final int umeng_xp_display_switch=0x7f090024;
        public static final int umeng_xp_dlCon=0x7f09004c;
        public static final int umeng_xp_download=0x7f09003b;
        public static final int umeng_xp_download_popup_title=0x7f090050;
        public static final int umeng_xp_flipper=0x7f090028;
        public static final int umeng_xp_float_dialog_close=0x7f090057;
        public static final int umeng_xp_float_dialog_content=0x7f090056;
        public static final int umeng_xp_float_dialog_root=0x7f090055;
        public static final int umeng_xp_gallery=0x7f09005b;
        public static final int umeng_xp_gallery_entity=0x7f090060;
        public static final int umeng_xp_gallery_errorpage=0x7f090063;
        public static final int umeng_xp_gallery_page_pointer=0x7f09005c;
        public static final int umeng_xp_gallery_pointer=0x7f090061;
        public static final int umeng_xp_gallery_progress=0x7f090062;
        public static final int umeng_xp_handler_grid_item_icon=0x7f09005d;
        public static final int umeng_xp_handler_grid_item_tv=0x7f09005e;
        public static final int umeng_xp_icon=0x7f090043;
        public static final int umeng_xp_icon_area=0x7f090042;
        public static final int umeng_xp_imagev=0x7f090054;
        public static final int umeng_xp_large_gallery_item_imv=0x7f090064;
        public static final int umeng_xp_large_gallery_item_progressbar=0x7f090065;
        public static final int umeng_xp_list=0x7f090059;
        public static final int umeng_xp_loading=0x7f09002f;
        public static final int umeng_xp_loading_progress=0x7f090030;
        public static final int umeng_xp_loading_view=0x7f09002e;
        public static final int umeng_xp_message=0x7f09004b;
        public static final int umeng_xp_more=0x7f090033;
        public static final int umeng_xp_name=0x7f090045;
        public static final int umeng_xp_name0=0x7f090036;
        public static final int umeng_xp_new_tip=0x7f090044;
        public static final int umeng_xp_ok=0x7f09004f;
        public static final int umeng_xp_open_type=0x7f09005f;
        public static final int umeng_xp_panelHeight=0x7f09004a;
        public static final int umeng_xp_pb=0x7f090041;
        public static final int umeng_xp_photo=0x7f09004d;
        public static final int umeng_xp_recom=0x7f090067;
        public static final int umeng_xp_rootId=0x7f090058;
        public static final int umeng_xp_scroll_view_item_id=0x7f090066;
        public static final int umeng_xp_size=0x7f09004e;
        public static final int umeng_xp_size0=0x7f090037;
        public static final int umeng_xp_template_content=0x7f09005a;
        public static final int umeng_xp_title=0x7f090052;
        public static final int umeng_xp_titleContainer=0x7f090035;
        public static final int umeng_xp_web_main=0x7f09002a;
        public static final int umeng_xp_webview=0x7f09006a;
        public static final int webView=0x7f09002d;
    }
    public static final class layout {
        public static final int umeng_common_download_notification=0x7f030000;
        public static final int umeng_fb_atom=0x7f030001;
        public static final int umeng_fb_conversation=0x7f030002;
        public static final int umeng_fb_conversation_item=0x7f030003;
        public static final int umeng_fb_conversations=0x7f030004;
        public static final int umeng_fb_conversations_item=0x7f030005;
        public static final int umeng_fb_list_item=0x7f030006;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f030007;
        public static final int umeng_fb_send_feedback=0x7f030008;
        /**  Banner Layout file, used as an example only. The user should call the appropriate API to use.
         */
        public static final int umeng_xp_banner=0x7f030009;
        /**  Cloud Control Dialog
         */
        public static final int umeng_xp_clould_dialog=0x7f03000a;
        public static final int umeng_xp_component_back_bottom=0x7f03000b;
        public static final int umeng_xp_component_back_top=0x7f03000c;
        public static final int umeng_xp_component_flipper_content=0x7f03000d;
        public static final int umeng_xp_component_focus_banner=0x7f03000e;
        public static final int umeng_xp_component_foucused_app=0x7f03000f;
        public static final int umeng_xp_container_banner=0x7f030010;
        public static final int umeng_xp_container_banner_more=0x7f030011;
        /** Download prompt pop-up interface
         */
        public static final int umeng_xp_download_dialog=0x7f030012;
        /** Download prompt pop-up interface landscape
         */
        public static final int umeng_xp_download_dialog_landscape=0x7f030013;
        public static final int umeng_xp_fimageview_landscape=0x7f030014;
        public static final int umeng_xp_fimageview_portrait=0x7f030015;
        public static final int umeng_xp_floatdialog_content=0x7f030016;
        public static final int umeng_xp_full_screen_focus=0x7f030017;
        public static final int umeng_xp_full_screen_list=0x7f030018;
        public static final int umeng_xp_full_screen_list_layout=0x7f030019;
        /** Handler RecommendationCenter Gallery
         */
        public static final int umeng_xp_handler_gallery=0x7f03001a;
        /** Handler GridView item Layout
         */
        public static final int umeng_xp_handler_grid_item=0x7f03001b;
        /**  Resource file shared by all templates, equivalent to a core template, other templates can share the resource.
         */
        public static final int umeng_xp_handler_template=0x7f03001c;
        /**  Banner Layout file, used as an example only. The user should call the appropriate API to use.
         */
        public static final int umeng_xp_highlight_banner=0x7f03001d;
        /** Highlight footview
         */
        public static final int umeng_xp_highlight_banner_more=0x7f03001e;
        /** Large Gallery Layout
         */
        public static final int umeng_xp_large_gallery=0x7f03001f;
        /** Large Gallery item Layout
         */
        public static final int umeng_xp_large_gallery_item=0x7f030020;
        /**  Banner Layout file, used as an example only. The user should call the appropriate API to use.
         */
        public static final int umeng_xp_normal_banner=0x7f030021;
        /** Used to show list of partners
         */
        public static final int umeng_xp_partners_banner=0x7f030022;
        public static final int umeng_xp_partners_banner_grid_item=0x7f030023;
        public static final int umeng_xp_recom_header=0x7f030024;
        /** Interaction rank.
         */
        public static final int umeng_xp_scroll_view_list=0x7f030025;
        /**  WebView landing page.
         */
        public static final int umeng_xp_webview_landing_page=0x7f030026;
    }
    public static final class raw {
        public static final int addblood=0x7f050000;
        public static final int alldie=0x7f050001;
        public static final int bgm01=0x7f050002;
        public static final int bgm02=0x7f050003;
        public static final int gamebutton=0x7f050004;
        public static final int get_item=0x7f050005;
        public static final int herohit=0x7f050006;
        public static final int lose=0x7f050007;
        public static final int open_card=0x7f050008;
        public static final int player_attack_hit=0x7f050009;
        public static final int player_attack_miss=0x7f05000a;
        public static final int win=0x7f05000b;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f06002e;
        public static final int UMBreak_Network=0x7f060027;
        public static final int UMContentTooLong=0x7f06000c;
        public static final int UMDeleteFeedback=0x7f060021;
        public static final int UMDeleteMsg=0x7f060023;
        public static final int UMDeleteThread=0x7f06001f;
        public static final int UMDialog_InstallAPK=0x7f060031;
        public static final int UMEmptyFbNotAllowed=0x7f06000b;
        public static final int UMFbList_ListItem_State_Fail=0x7f060010;
        public static final int UMFbList_ListItem_State_ReSend=0x7f06000d;
        public static final int UMFbList_ListItem_State_Resending=0x7f06000f;
        public static final int UMFbList_ListItem_State_Sending=0x7f06000e;
        public static final int UMFb_Atom_State_Fail=0x7f060011;
        public static final int UMFb_Atom_State_Resending=0x7f060013;
        public static final int UMFb_Atom_State_Sending=0x7f060012;
        public static final int UMFeedbackContent=0x7f060018;
        public static final int UMFeedbackConversationTitle=0x7f060016;
        public static final int UMFeedbackGoBack=0x7f06001a;
        public static final int UMFeedbackGotIt=0x7f06001b;
        public static final int UMFeedbackListTitle=0x7f060015;
        public static final int UMFeedbackSeeDetail=0x7f06001c;
        public static final int UMFeedbackSummit=0x7f060019;
        public static final int UMFeedbackTitle=0x7f060017;
        public static final int UMFeedbackUmengTitle=0x7f060014;
        public static final int UMGprsCondition=0x7f06002c;
        public static final int UMNewReplyAlertTitle=0x7f06001e;
        public static final int UMNewReplyFlick=0x7f060024;
        public static final int UMNewReplyHint=0x7f060026;
        public static final int UMNewReplyTitle=0x7f060025;
        public static final int UMNewVersion=0x7f060029;
        public static final int UMNotNow=0x7f06002f;
        public static final int UMResendFeedback=0x7f060022;
        public static final int UMTargetSize=0x7f06002b;
        public static final int UMToast_IsUpdating=0x7f060030;
        public static final int UMUpdateNow=0x7f06002d;
        public static final int UMUpdateSize=0x7f06002a;
        public static final int UMUpdateTitle=0x7f060028;
        public static final int UMViewFeedback=0x7f060020;
        public static final int UMViewThread=0x7f06001d;
        public static final int agree=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int reject=0x7f060001;
        public static final int umeng_common_action_cancel=0x7f060007;
        public static final int umeng_common_action_continue=0x7f060006;
        public static final int umeng_common_action_info_exist=0x7f060003;
        public static final int umeng_common_action_pause=0x7f060005;
        public static final int umeng_common_info_interrupt=0x7f060004;
        public static final int umeng_common_download_notification_prefix=0x7f060008;
        public static final int umeng_common_network_break_alert=0x7f060009;
        public static final int umeng_common_download_failed=0x7f06000a;
        public static final int umeng_xp_action_browse=0x7f060034;
        /** Call Phone
         */
        public static final int umeng_xp_action_callphone=0x7f060041;
        /** Download naming for notification bar
         */
        public static final int umeng_xp_action_download=0x7f060035;
        /** Action information of app
         */
        public static final int umeng_xp_action_open=0x7f060033;
        /** Return
         */
        public static final int umeng_xp_back=0x7f060039;
        /** Move to the top hint
         */
        public static final int umeng_xp_back_to_top=0x7f060037;
        /** Download dialog close
         */
        public static final int umeng_xp_dowloadOrNot=0x7f06003d;
        /** Download dialog buttons
         */
        public static final int umeng_xp_dowload_dialog_cinfo=0x7f06003c;
        /** Prompt message pop-up download
         */
        public static final int umeng_xp_dowload_dialog_dinfo=0x7f06003b;
        /** Load failed quick prompt
         */
        public static final int umeng_xp_failed_loading=0x7f06003e;
        public static final int umeng_xp_info_banner_deprecated=0x7f060040;
        /** More hint
         */
        public static final int umeng_xp_more=0x7f060038;
        /** Network abnormal notice message
         */
        public static final int umeng_xp_network_break_alert=0x7f060036;
        public static final int umeng_xp_no_browser_tips=0x7f060042;
        public static final int umeng_xp_size=0x7f060032;
        /** Less than three times downloads notice
         */
        public static final int umeng_xp_tip_download_pre=0x7f06003f;
        public static final int umeng_xp_title_info=0x7f06003a;
    }
    public static final class style {
        /** Base application theme
         */
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme
         */
        public static final int AppTheme=0x7f070001;
        public static final int umeng_xp_dialog_animations=0x7f070009;
        public static final int umeng_xp_dialog_but=0x7f070005;
        public static final int umeng_xp_dialog_cancel=0x7f070007;
        public static final int umeng_xp_dialog_download=0x7f070006;
        public static final int umeng_xp_dialog_download_window=0x7f070008;
        public static final int umeng_xp_download_but=0x7f070003;
        /** Grad Button
         */
        public static final int umeng_xp_grad_but=0x7f070002;
        public static final int umeng_xp_more_but=0x7f070004;
    }
}
