/*
 * Holds named int constants in two groups. The first group is initialized where it is declared,
 * and the second is assigned in a static initializer. Within each group the values rise as the
 * names sort by character code. No value appears in both groups or twice within one.
 */
package com.google.android.gms.compat;

/**
 * Declares only static fields and no methods; being final, it cannot be subclassed.
 */
public final class ViewIds {
    /**
     * Each initializer here is a constant expression, so these fields are constant variables.
     * Classes that read them copy the value when they are compiled, and the fields can serve as
     * switch case labels. Changing a value therefore requires recompiling every class that reads
     * it.
     */
    public static final int action_bar_root = 2131296313;
    public static final int action_bar_spinner = 2131296314;
    public static final int action_menu_divider = 2131296321;
    public static final int action_menu_presenter = 2131296322;
    public static final int action_mode_bar = 2131296323;
    public static final int activity_chooser_view_content = 2131296328;
    public static final int add = 2131296335;
    public static final int checkbox = 2131296415;
    public static final int checked = 2131296416;
    public static final int default_activity_button = 2131296464;
    public static final int expand_activities_button = 2131296507;
    public static final int expanded_menu = 2131296508;
    public static final int home = 2131296573;
    public static final int icon = 2131296578;
    public static final int image = 2131296591;
    public static final int listMode = 2131296632;
    public static final int list_item = 2131296633;
    public static final int multiply = 2131296696;
    public static final int none = 2131296723;
    public static final int normal = 2131296724;
    public static final int off = 2131296734;
    public static final int on = 2131296735;
    public static final int progress_circular = 2131296762;
    public static final int progress_horizontal = 2131296763;
    public static final int radio = 2131296765;
    public static final int screen = 2131296804;
    public static final int search_badge = 2131296811;
    public static final int search_bar = 2131296812;
    public static final int select_dialog_listview = 2131296829;
    public static final int src_atop = 2131296878;
    public static final int src_in = 2131296879;
    public static final int src_over = 2131296880;
    public static final int tabMode = 2131296906;
    public static final int unchecked = 2131296983;
    public static final int uniform = 2131296984;
    public static final int up = 2131296988;
    public static final int wrap_content = 2131297007;

    /**
     * These are declared blank and assigned only in the static block, so they are not constant
     * variables. Each read goes through the field at run time and first triggers initialization of
     * ViewIds, and none of them can be a switch case label.
     */
    public static final int action_bar;
    public static final int action_bar_activity_content;
    public static final int action_bar_container;

    public static final int action_bar_subtitle;
    public static final int action_bar_title;
    public static final int action_context_bar;
    public static final int action_mode_bar_stub;
    public static final int action_mode_close_button;
    public static final int alertTitle;
    public static final int buttonPanel;
    public static final int content;
    public static final int contentPanel;
    public static final int custom;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int edit_query;
    public static final int group_divider;
    public static final int message;
    public static final int parentPanel;
    public static final int scrollIndicatorDown;
    public static final int scrollIndicatorUp;
    public static final int scrollView;
    public static final int search_button;
    public static final int search_close_btn;
    public static final int search_edit_frame;
    public static final int search_go_btn;
    public static final int search_mag_icon;
    public static final int search_plate;
    public static final int search_src_text;
    public static final int search_voice_btn;
    public static final int shortcut;
    public static final int spacer;
    public static final int split_action_bar;
    public static final int submenuarrow;
    public static final int submit_area;
    public static final int textSpacerNoButtons;
    public static final int textSpacerNoTitle;
    public static final int title;
    public static final int titleDividerNoCustom;
    public static final int title_template;
    public static final int topPanel;

    static {
        // Java requires each blank static final field here to be assigned exactly once, so leaving
        // one out or assigning it twice will not compile. These values interleave with the first
        // group: action_bar is 2131296310, while action_bar_root in the first group is 2131296313,
        // just above action_bar_container at 2131296312.
        action_bar = 2131296310;
        action_bar_activity_content = 2131296311;
        action_bar_container = 2131296312;
        action_bar_subtitle = 2131296315;
        action_bar_title = 2131296316;
        action_context_bar = 2131296318;
        action_mode_bar_stub = 2131296324;
        action_mode_close_button = 2131296325;
        alertTitle = 2131296341;
        buttonPanel = 2131296392;
        content = 2131296438;
        contentPanel = 2131296439;
        custom = 2131296456;
        customPanel = 2131296457;
        decor_content_parent = 2131296463;
        edit_query = 2131296498;
        group_divider = 2131296558;
        message = 2131296661;
        parentPanel = 2131296745;
        scrollIndicatorDown = 2131296806;
        scrollIndicatorUp = 2131296807;
        scrollView = 2131296808;
        search_button = 2131296813;
        search_close_btn = 2131296814;
        search_edit_frame = 2131296816;
        search_go_btn = 2131296817;
        search_mag_icon = 2131296818;
        search_plate = 2131296819;
        search_src_text = 2131296820;
        search_voice_btn = 2131296821;
        shortcut = 2131296847;
        spacer = 2131296869;
        split_action_bar = 2131296873;
        submenuarrow = 2131296891;
        submit_area = 2131296892;
        textSpacerNoButtons = 2131296928;
        textSpacerNoTitle = 2131296929;
        title = 2131296947;
        titleDividerNoCustom = 2131296948;
        title_template = 2131296949;
        topPanel = 2131296958;
    }
}
