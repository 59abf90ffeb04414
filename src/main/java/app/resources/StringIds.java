/*
 * Maps names of text entries to integer identifiers held in public static fields; the entries
 * include labels, validation messages, mandate wording and payment-method titles. Callers read a
 * field by name and pass the number on wherever a text identifier is expected; nothing here turns
 * the number into text. Fields are listed in alphabetical order by name, and their values rise
 * strictly in the same order. So no two fields hold the same number, and a value met elsewhere
 * maps back to exactly one name.
 */
package app.resources;

/**
 * Abstract and without instance members, so it is used only through its class name as a holder of
 * static fields.
 */
public abstract class StringIds {

    /**
     * Like every field here, this is a mutable static int rather than a compile-time constant.
     * Callers read it at run time, and any reassignment affects all code that reads it afterwards.
     */
    public static int stripe_afterpay_clearpay_marketing = 2132019596;
    public static int stripe_afterpay_clearpay_message = 2132019597;
    public static int stripe_afterpay_clearpay_subtitle = 2132019598;
    public static int stripe_amazon_pay_mandate = 2132019600;
    public static int stripe_back = 2132019604;
    /**
     * The account number and sort code labels are each followed directly by their "incomplete"
     * message, one number higher: 2132019605 to 2132019606, and 2132019609 to 2132019610.
     */
    public static int stripe_bacs_account_number = 2132019605;
    public static int stripe_bacs_account_number_incomplete = 2132019606;
    public static int stripe_bacs_bank_account_title = 2132019607;
    public static int stripe_bacs_confirm_mandate_label = 2132019608;
    public static int stripe_bacs_sort_code = 2132019609;
    public static int stripe_bacs_sort_code_incomplete = 2132019610;
    public static int stripe_billing_details = 2132019626;
    public static int stripe_blik_code = 2132019629;
    public static int stripe_boleto_tax_id_label = 2132019631;
    /**
     * Two variants of the brand-rejection message sit side by side, 2132019635 and 2132019636.
     * Callers choose between them by field name.
     */
    public static int stripe_card_brand_not_accepted = 2132019635;
    public static int stripe_card_brand_not_accepted_with_brand = 2132019636;
    public static int stripe_cash_app_pay_mandate = 2132019642;
    public static int stripe_contact_information = 2132019650;
    public static int stripe_continue_button_label = 2132019651;
    public static int stripe_eps_bank = 2132019663;
    public static int stripe_fpx_bank = 2132019682;
    /**
     * IBAN takes four consecutive numbers, 2132019688 to 2132019691. These are the label plus
     * three separate messages for incomplete input, invalid country and invalid start, rather than
     * one shared error.
     */
    public static int stripe_iban = 2132019688;
    public static int stripe_iban_incomplete = 2132019689;
    public static int stripe_iban_invalid_country = 2132019690;
    public static int stripe_iban_invalid_start = 2132019691;
    public static int stripe_ideal_bank = 2132019692;
    /**
     * BLIK code input has two separate messages, incomplete and invalid. The incomplete one sits
     * here, while the invalid one comes later at 2132019700 because of alphabetical placement.
     */
    public static int stripe_incomplete_blik_code = 2132019693;
    public static int stripe_invalid_blik_code = 2132019700;
    public static int stripe_invalid_email_address = 2132019703;
    public static int stripe_invalid_upi_id = 2132019708;
    public static int stripe_klarna_buy_now_pay_later = 2132019710;
    public static int stripe_klarna_mandate = 2132019711;
    public static int stripe_klarna_pay_later = 2132019712;
    public static int stripe_konbini_confirmation_number_label = 2132019713;
    public static int stripe_name_on_card = 2132019733;
    public static int stripe_p24_bank = 2132019735;
    public static int stripe_pay_button_amount = 2132019736;
    public static int stripe_payment_method_bank = 2132019740;
    public static int stripe_payment_method_debit_or_credit_card = 2132019741;
    public static int stripe_paymentsheet_add_card = 2132019745;
    public static int stripe_paymentsheet_add_new_card = 2132019746;
    public static int stripe_paymentsheet_add_payment_method_card_information = 2132019748;
    public static int stripe_paymentsheet_add_us_bank_account = 2132019750;
    public static int stripe_paymentsheet_buy_using_upi_id = 2132019772;
    /**
     * Payment-method titles run from 2132019802 to 2132019841, which is 40 numbers for 39 fields.
     * The one skipped value, 2132019823, lies between instant debits (2132019822) and klarna
     * (2132019824). Counting fields from the first title therefore gives wrong numbers for klarna
     * and every later entry.
     */
    public static int stripe_paymentsheet_payment_method_affirm = 2132019802;
    /**
     * Afterpay and clearpay each have their own title field, at 2132019803 and 2132019815. The
     * drawable identifiers use one combined afterpay_clearpay icon for both.
     */
    public static int stripe_paymentsheet_payment_method_afterpay = 2132019803;
    public static int stripe_paymentsheet_payment_method_alipay = 2132019804;
    public static int stripe_paymentsheet_payment_method_alma = 2132019805;
    public static int stripe_paymentsheet_payment_method_amazon_pay = 2132019806;
    public static int stripe_paymentsheet_payment_method_au_becs_debit = 2132019807;
    public static int stripe_paymentsheet_payment_method_bacs_debit = 2132019808;
    public static int stripe_paymentsheet_payment_method_bancontact = 2132019809;
    public static int stripe_paymentsheet_payment_method_billie = 2132019810;
    public static int stripe_paymentsheet_payment_method_blik = 2132019811;
    public static int stripe_paymentsheet_payment_method_boleto = 2132019812;
    public static int stripe_paymentsheet_payment_method_card = 2132019813;
    public static int stripe_paymentsheet_payment_method_cashapp = 2132019814;
    public static int stripe_paymentsheet_payment_method_clearpay = 2132019815;
    public static int stripe_paymentsheet_payment_method_crypto = 2132019816;
    public static int stripe_paymentsheet_payment_method_eps = 2132019817;
    public static int stripe_paymentsheet_payment_method_fpx = 2132019818;
    public static int stripe_paymentsheet_payment_method_giropay = 2132019819;
    public static int stripe_paymentsheet_payment_method_grabpay = 2132019820;
    public static int stripe_paymentsheet_payment_method_ideal = 2132019821;
    public static int stripe_paymentsheet_payment_method_instant_debits = 2132019822;
    public static int stripe_paymentsheet_payment_method_klarna = 2132019824;
    public static int stripe_paymentsheet_payment_method_konbini = 2132019825;
    public static int stripe_paymentsheet_payment_method_mobile_pay = 2132019826;
    public static int stripe_paymentsheet_payment_method_multibanco = 2132019827;
    public static int stripe_paymentsheet_payment_method_oxxo = 2132019828;
    public static int stripe_paymentsheet_payment_method_p24 = 2132019829;
    public static int stripe_paymentsheet_payment_method_paypal = 2132019830;
    public static int stripe_paymentsheet_payment_method_revolut_pay = 2132019831;
    public static int stripe_paymentsheet_payment_method_satispay = 2132019832;
    public static int stripe_paymentsheet_payment_method_sepa_debit = 2132019833;
    public static int stripe_paymentsheet_payment_method_sofort = 2132019834;
    public static int stripe_paymentsheet_payment_method_sunbit = 2132019835;
    public static int stripe_paymentsheet_payment_method_swish = 2132019836;
    public static int stripe_paymentsheet_payment_method_twint = 2132019837;
    public static int stripe_paymentsheet_payment_method_upi = 2132019838;
    public static int stripe_paymentsheet_payment_method_us_bank_account = 2132019839;
    public static int stripe_paymentsheet_payment_method_wechat = 2132019840;
    public static int stripe_paymentsheet_payment_method_zip = 2132019841;
    /**
     * Mandate entries are not kept together; each one sits at its own alphabetical place. They are
     * amazon pay at 2132019600, cash app pay at 2132019642, klarna at 2132019711, and paypal,
     * revolut and sepa here and below. Searching for every mandate text means scanning the whole
     * list.
     */
    public static int stripe_paypal_mandate = 2132019863;
    public static int stripe_revolut_mandate = 2132019871;
    /**
     * The two merchant-name entries are adjacent, at 2132019872 and 2132019873. They differ only
     * in wording, so callers must pick the field that matches the prompt they show.
     */
    public static int stripe_save_for_future_payments_with_merchant_name = 2132019872;
    public static int stripe_save_payment_details_to_merchant_name = 2132019873;
    public static int stripe_scan_card = 2132019874;
    public static int stripe_sepa_mandate = 2132019876;
    public static int stripe_set_as_default_payment_method = 2132019877;
    public static int stripe_setup_button_label = 2132019878;
    /**
     * This is the highest value in the file, 2132019899. A new field whose name sorts after upi
     * would need a larger number to keep value order matching name order.
     */
    public static int stripe_upi_id_label = 2132019899;
}
