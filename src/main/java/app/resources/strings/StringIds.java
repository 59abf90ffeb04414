/*
 * Publishes a table of integer identifiers as public static int fields, all assigned in the single
 * static initializer when the class is first initialized. Callers read a field to get the
 * identifier for one text. The fields are not final, so they are not compile-time constants: each
 * read goes to the field at run time, and any code can overwrite a value.
 */
package app.resources.strings;

/**
 * Declared abstract with only static members, so it is never instantiated and serves purely as a
 * holder for the fields below.
 */
public abstract class StringIds {
    /**
     * Declarations are alphabetical and every field defaults to 0 until the static block runs; the
     * JVM runs that block during class initialization, before an outside read of any field
     * completes.
     */
    public static int contact_feedback_button_text;
    public static int contact_feedback_text;
    public static int contact_field_empty;
    public static int contact_hint_message;
    public static int contact_hint_subject;
    public static int contact_send_error;
    public static int contact_send_success;
    public static int contact_title;
    public static int contact_us_msg_message_required;
    public static int contact_us_msg_subject_required;
    public static int event_empty_text;
    public static int event_error_text;
    public static int event_filter_item_agenda_enabled;
    public static int event_filter_item_all;
    public static int event_filter_item_category;
    public static int event_filter_item_date;
    public static int event_filter_item_date_filled;
    public static int event_filter_item_external_to_participate;
    public static int event_filter_item_free_to_participate;
    public static int event_filter_item_from_month;
    public static int event_filter_item_highlighted;
    public static int event_filter_item_include_live;
    public static int event_filter_item_next;
    public static int event_filter_item_next_month;
    public static int event_filter_item_pay_to_participate;
    public static int event_filter_item_this_month;
    public static int event_filter_item_this_week;
    public static int event_filter_item_today;
    public static int event_filter_item_with_subscription;
    public static int event_mark_error_message;
    public static int event_status_label_closed_inscription;
    public static int event_status_label_open_inscription;
    public static int event_status_label_out_of_date;
    public static int event_status_label_sale_closed;
    public static int event_status_label_sale_not_started;
    public static int event_status_label_sale_not_started_short;
    public static int friday;
    public static int monday;
    public static int option_testimony;
    public static int prophetic_room_password_attention;
    public static int prophetic_room_password_attention_message;
    public static int prophetic_room_password_empty_message;
    public static int prophetic_room_password_not_logged_message;
    public static int prophetic_room_password_title;
    public static int saturday;
    public static int sunday;
    public static int testimony_category_family;
    public static int testimony_category_financial;
    public static int testimony_category_health;
    public static int testimony_category_job;
    public static int testimony_category_label;
    public static int testimony_category_ministry;
    public static int testimony_category_other;
    public static int testimony_category_spiritual;
    public static int testimony_category_wedding;
    public static int testimony_has_whatsapp_text;
    public static int testimony_is_public_text;
    public static int testimony_message_label;
    public static int testimony_message_placeholder;
    public static int testimony_screen_empty_category;
    public static int testimony_screen_empty_text;
    public static int testimony_screen_error_text;
    public static int testimony_sent_error;
    public static int testimony_sent_success;
    public static int testimony_submit_button;
    public static int testimony_subtitle;
    public static int testimony_testify_button;
    public static int thursday;
    public static int tuesday;
    public static int wednesday;
    static {
        // Contact form group: the generic empty-field entry and the two subject- and
        // message-required entries are separate fields, so validation that names the missing field
        // reads a different identifier than the generic check.
        contact_field_empty = 2132017377;
        contact_us_msg_subject_required = 2132017384;
        contact_us_msg_message_required = 2132017383;
        contact_hint_subject = 2132017379;
        contact_hint_message = 2132017378;
        contact_send_success = 2132017381;
        contact_send_error = 2132017380;
        contact_title = 2132017382;
        contact_feedback_text = 2132017376;
        contact_feedback_button_text = 2132017375;
        // Event filter group, one field per filter option. The date option has a plain and a
        // filled variant, so code that shows whether a date is set picks between those two fields.
        event_filter_item_all = 2132017632;
        event_filter_item_next_month = 2132017642;
        event_filter_item_next = 2132017641;
        event_filter_item_from_month = 2132017638;
        event_filter_item_today = 2132017646;
        event_filter_item_this_week = 2132017645;
        event_filter_item_this_month = 2132017644;
        event_filter_item_date = 2132017634;
        event_filter_item_date_filled = 2132017635;
        event_filter_item_category = 2132017633;
        event_filter_item_highlighted = 2132017639;
        event_filter_item_free_to_participate = 2132017637;
        event_filter_item_pay_to_participate = 2132017643;
        event_filter_item_external_to_participate = 2132017636;
        event_filter_item_include_live = 2132017640;
        event_filter_item_with_subscription = 2132017647;
        event_filter_item_agenda_enabled = 2132017631;
        // Event list screen states: empty result, load error and marking error each have their own
        // identifier.
        event_empty_text = 2132017627;
        event_error_text = 2132017630;
        event_mark_error_message = 2132017668;
        // Event status labels. The sale-not-started status has a full and a short variant, letting
        // a narrow layout choose the short field while keeping the same status.
        event_status_label_open_inscription = 2132017674;
        event_status_label_sale_not_started_short = 2132017678;
        event_status_label_sale_not_started = 2132017677;
        event_status_label_closed_inscription = 2132017673;
        event_status_label_sale_closed = 2132017676;
        event_status_label_out_of_date = 2132017675;
        // Day names run monday through sunday in this block. Code that indexes a week through
        // these fields must map its own day numbering onto this order itself, because nothing here
        // defines one.
        monday = 2132018508;
        tuesday = 2132019963;
        wednesday = 2132019998;
        thursday = 2132019959;
        friday = 2132017875;
        saturday = 2132019380;
        sunday = 2132019934;
        // Testimony menu option, followed by the testimony screen's empty, empty-category and
        // error states.
        option_testimony = 2132018691;
        testimony_screen_empty_category = 2132019951;
        testimony_screen_empty_text = 2132019952;
        testimony_screen_error_text = 2132019953;
        testimony_testify_button = 2132019958;
        testimony_subtitle = 2132019957;
        // Category label followed by one field per testimony category, with other as the fallback
        // choice; a new category needs both a declaration and an assignment.
        testimony_category_label = 2132019942;
        testimony_category_financial = 2132019939;
        testimony_category_health = 2132019940;
        testimony_category_family = 2132019938;
        testimony_category_spiritual = 2132019945;
        testimony_category_job = 2132019941;
        testimony_category_wedding = 2132019946;
        testimony_category_ministry = 2132019943;
        testimony_category_other = 2132019944;
        // Testimony form fields and the submit outcome pair: success and error are distinct so the
        // caller picks one after the send finishes.
        testimony_message_label = 2132019949;
        testimony_message_placeholder = 2132019950;
        testimony_has_whatsapp_text = 2132019947;
        testimony_is_public_text = 2132019948;
        testimony_submit_button = 2132019956;
        testimony_sent_success = 2132019955;
        testimony_sent_error = 2132019954;
        // Password prompt group, with separate messages for an empty entry and for a user who is
        // not logged in.
        prophetic_room_password_title = 2132019161;
        prophetic_room_password_attention = 2132019157;
        prophetic_room_password_attention_message = 2132019158;
        prophetic_room_password_empty_message = 2132019159;
        prophetic_room_password_not_logged_message = 2132019160;
    }
}
