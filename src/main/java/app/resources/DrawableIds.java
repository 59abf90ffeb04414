/*
 * Holds integer identifiers for image assets, one public static field per asset, such as brand
 * logos, a lock, payment-method icons and camera icons. There are no methods and no shared logic.
 * Other code reads a field by name and passes the number on wherever an image identifier is
 * expected.
 */
package app.resources;

/**
 * Being abstract, the class cannot be instantiated. It serves only as a namespace, and its fields
 * are reached through the class name.
 */
public abstract class DrawableIds {


    /**
     * The fields are not final, so the Java compiler does not inline their values into callers.
     * Every read goes through the field at run time, and an assignment anywhere changes the value
     * that all later readers see.
     */
    public static int stripe_ic_affirm_logo = 2131231699;
    public static int stripe_ic_afterpay_logo = 2131231700;
    public static int stripe_ic_clearpay_logo = 2131231732;
    public static int stripe_ic_lock = 2131231750;


    /**
     * The run from here to the zip entry is consecutive: 2131231831 minus 2131231795 is 36, which
     * gives 37 numbers for 37 fields. Names are in alphabetical order, and the values rise with
     * them. Adding a field inside this run therefore needs a number that keeps both orders.
     */
    public static int stripe_ic_paymentsheet_pm_affirm = 2131231795;
    public static int stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131231796;
    public static int stripe_ic_paymentsheet_pm_alipay = 2131231797;
    public static int stripe_ic_paymentsheet_pm_alma = 2131231798;
    public static int stripe_ic_paymentsheet_pm_amazon_pay = 2131231799;
    public static int stripe_ic_paymentsheet_pm_bancontact = 2131231800;
    public static int stripe_ic_paymentsheet_pm_bank = 2131231801;
    public static int stripe_ic_paymentsheet_pm_bank_outlined = 2131231802;
    public static int stripe_ic_paymentsheet_pm_billie = 2131231803;
    public static int stripe_ic_paymentsheet_pm_blik = 2131231804;
    public static int stripe_ic_paymentsheet_pm_boleto = 2131231805;
    public static int stripe_ic_paymentsheet_pm_card = 2131231806;
    public static int stripe_ic_paymentsheet_pm_card_outlined = 2131231807;
    public static int stripe_ic_paymentsheet_pm_cash_app_pay = 2131231808;
    public static int stripe_ic_paymentsheet_pm_crypto = 2131231809;
    public static int stripe_ic_paymentsheet_pm_crypto_outlined = 2131231810;
    public static int stripe_ic_paymentsheet_pm_eps = 2131231811;
    public static int stripe_ic_paymentsheet_pm_fpx = 2131231812;
    public static int stripe_ic_paymentsheet_pm_giropay = 2131231813;
    public static int stripe_ic_paymentsheet_pm_grabpay = 2131231814;
    public static int stripe_ic_paymentsheet_pm_ideal = 2131231815;
    public static int stripe_ic_paymentsheet_pm_klarna = 2131231816;
    public static int stripe_ic_paymentsheet_pm_konbini = 2131231817;
    public static int stripe_ic_paymentsheet_pm_mobile_pay = 2131231818;
    public static int stripe_ic_paymentsheet_pm_multibanco = 2131231819;
    public static int stripe_ic_paymentsheet_pm_oxxo = 2131231820;
    public static int stripe_ic_paymentsheet_pm_p24 = 2131231821;
    public static int stripe_ic_paymentsheet_pm_paypal = 2131231822;
    public static int stripe_ic_paymentsheet_pm_revolut_pay = 2131231823;
    public static int stripe_ic_paymentsheet_pm_satispay = 2131231824;
    public static int stripe_ic_paymentsheet_pm_sepa_debit = 2131231825;
    public static int stripe_ic_paymentsheet_pm_sunbit = 2131231826;
    public static int stripe_ic_paymentsheet_pm_swish = 2131231827;
    public static int stripe_ic_paymentsheet_pm_twint = 2131231828;
    public static int stripe_ic_paymentsheet_pm_upi = 2131231829;
    public static int stripe_ic_paymentsheet_pm_wechat_pay = 2131231830;
    public static int stripe_ic_paymentsheet_pm_zip = 2131231831;
    /**
     * The camera icons resume at 2131231836, five above the zip icon. The file's values stay
     * strictly increasing, so no two fields share a number.
     */
    public static int stripe_ic_photo_camera = 2131231836;
    public static int stripe_ic_photo_camera_outlined = 2131231837;
}
