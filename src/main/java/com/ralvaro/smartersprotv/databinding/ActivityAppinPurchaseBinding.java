/*
 * Binds the views of the activity_appin_purchase layout to typed fields, so callers reach each
 * widget without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which hand the new root to bind, or call bind directly on a root they already
 * hold. bind looks up every required child by its R.id in a fixed order and stops at the first
 * lookup that comes back null, throwing with that id's resource name. Otherwise it passes the root
 * and every found child to the private constructor, which stores them in final fields. getRoot
 * returns the root the object was built on, and the object holds no other state.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Instances can only come from bind, because the constructor is private and bind is its only
 * caller. Since bind passes a child to the constructor only after checking it for null, every
 * public child field of a returned instance is non-null, and none can be reassigned because all
 * are final. A caller that gets an instance back can therefore use any field without its own null
 * check, and a layout that lacks a view makes bind throw instead of returning.
 */
public final class ActivityAppinPurchaseBinding {
    /**
     * The view handed to bind, kept private and read only through getRoot. bind casts it to
     * ConstraintLayout before storing it, so a root of any other view type fails with a
     * ClassCastException at that cast, after all the child lookups have already succeeded.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds one child found by its own R.id. The field name is the id in
     * camel case: bt_cancel becomes btCancel, and an id already in camel case, such as
     * purchaseButton, is used as it stands.
     */
    public final TextView btCancel;

    public final TextView btListDevices;

    public final TextView btLogin;

    public final TextView btLogout;

    public final TextView btPayFromWebsite;

    /**
     * A separate view from btPayFromWebsite, found under the distinct id bt_pay_from_website_1.
     * The numbered fields further down (llSignInLink1 and 2, tvSignin1 and 2, tvPriceCurrency1 and
     * 2, tvAlreadyHaveAccount1 and 2, tvLogout1) likewise each map to an id of their own.
     */
    public final TextView btPayFromWebsite1;

    public final TextView btProceed;

    public final TextView btSignUp;

    public final LinearLayout containerVerifyPurchase;

    public final EditText etSignInEmail;

    public final EditText etSigninPassword;

    public final EditText etSignupConfirmPassword;

    public final EditText etSignupEmail;

    public final EditText etSignupPassword;

    /**
     * The four Guideline fields are ConstraintLayout helper objects. They are looked up and
     * null-checked like every other child, so each of the four ids must still exist in the layout,
     * even though a guideline only positions other views.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineLlUnlockFeatures;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final ImageView imgBuyPremiumFeaturesLlUnlockFeatures;

    public final ImageView ivBackButton;

    public final ImageView ivLogo;

    public final LinearLayout llBuyPremiumVersion;

    public final LinearLayout llForgotPassLink;

    public final LinearLayout llGpaFoundNotRegistered;

    public final LinearLayout llGpaFoundRegistered;

    public final LinearLayout llMaxConnection;

    public final LinearLayout llSignInLink;

    public final LinearLayout llSignInLink1;

    public final LinearLayout llSignInLink2;

    public final LinearLayout llSignUpLink;

    public final LinearLayout llSignin;

    public final LinearLayout llSignup;

    public final LinearLayout llSignupWebsite;

    public final LinearLayout llThanksForPurchasing;

    /**
     * Declared as ConstraintLayout, not LinearLayout, despite its prefix. bind casts the found
     * view to exactly this type, so the view under ll_unlock_features must be a ConstraintLayout
     * or a subclass of it.
     */
    public final ConstraintLayout llUnlockFeatures;

    /**
     * Typed as plain View, and bind applies no cast to it, so the view under palleteOverlayView
     * may be of any view class. The same holds for viewDialogShadow.
     */
    public final View palleteOverlayView;

    public final TextView purchaseButton;

    /**
     * Declared as LinearLayout despite its prefix; bind casts the view under rl_account_info to
     * LinearLayout, so that is the type the layout must use for it.
     */
    public final LinearLayout rlAccountInfo;

    public final RelativeLayout rlIdLoggedIn;

    public final RelativeLayout rlSettings;

    public final ScrollView scrollView;

    public final TextView tvAlreadyHaveAccount;

    public final TextView tvAlreadyHaveAccount1;

    public final TextView tvAlreadyHaveAccount2;

    public final TextView tvAppPurchased;

    public final TextView tvBack;

    public final TextView tvCreateAnAccount;

    public final TextView tvEmailAddressLoggedIn;

    public final TextView tvForgotPasswordLink;

    public final TextView tvLogout;

    public final TextView tvLogout1;

    public final TextView tvMaxConnection;

    public final TextView tvNewUser;

    public final TextView tvPriceCurrency;

    public final TextView tvPriceCurrency1;

    public final TextView tvPriceCurrency2;

    public final TextView tvSignin;

    public final TextView tvSignin1;

    public final TextView tvSignin2;

    public final TextView verifyPurchaseButton;

    public final View viewDialogShadow;

    /**
     * Takes the root and every child positionally, in the same order the fields are declared. Many
     * neighbouring parameters share a type, so swapping two TextView arguments here or in bind
     * still compiles but wires one field to the other's view. Any view added to or removed from
     * the layout needs matching changes to the field list, this parameter list, the assignments,
     * the lookup in bind and the argument list of the constructor call.
     */
    private ActivityAppinPurchaseBinding(ConstraintLayout rootView,
                                         TextView btCancel, TextView btListDevices, TextView btLogin,
                                         TextView btLogout, TextView btPayFromWebsite,
                                         TextView btPayFromWebsite1, TextView btProceed,
                                         TextView btSignUp, LinearLayout containerVerifyPurchase,
                                         EditText etSignInEmail, EditText etSigninPassword,
                                         EditText etSignupConfirmPassword, EditText etSignupEmail,
                                         EditText etSignupPassword, Guideline guidelineEnd,
                                         Guideline guidelineLlUnlockFeatures,
                                         Guideline guidelineStart, Guideline guidelineTop,
                                         ImageView imgBuyPremiumFeaturesLlUnlockFeatures,
                                         ImageView ivBackButton, ImageView ivLogo,
                                         LinearLayout llBuyPremiumVersion,
                                         LinearLayout llForgotPassLink,
                                         LinearLayout llGpaFoundNotRegistered,
                                         LinearLayout llGpaFoundRegistered,
                                         LinearLayout llMaxConnection, LinearLayout llSignInLink,
                                         LinearLayout llSignInLink1, LinearLayout llSignInLink2,
                                         LinearLayout llSignUpLink, LinearLayout llSignin,
                                         LinearLayout llSignup, LinearLayout llSignupWebsite,
                                         LinearLayout llThanksForPurchasing,
                                         ConstraintLayout llUnlockFeatures, View palleteOverlayView,
                                         TextView purchaseButton, LinearLayout rlAccountInfo,
                                         RelativeLayout rlIdLoggedIn, RelativeLayout rlSettings,
                                         ScrollView scrollView, TextView tvAlreadyHaveAccount,
                                         TextView tvAlreadyHaveAccount1,
                                         TextView tvAlreadyHaveAccount2, TextView tvAppPurchased,
                                         TextView tvBack, TextView tvCreateAnAccount,
                                         TextView tvEmailAddressLoggedIn,
                                         TextView tvForgotPasswordLink, TextView tvLogout,
                                         TextView tvLogout1, TextView tvMaxConnection,
                                         TextView tvNewUser, TextView tvPriceCurrency,
                                         TextView tvPriceCurrency1, TextView tvPriceCurrency2,
                                         TextView tvSignin, TextView tvSignin1,
                                         TextView tvSignin2, TextView verifyPurchaseButton,
                                         View viewDialogShadow) {
        // Plain stores with no copying or checks; all null-checking has already happened in bind,
        // which is the only caller.
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btListDevices = btListDevices;
        this.btLogin = btLogin;
        this.btLogout = btLogout;
        this.btPayFromWebsite = btPayFromWebsite;
        this.btPayFromWebsite1 = btPayFromWebsite1;
        this.btProceed = btProceed;
        this.btSignUp = btSignUp;
        this.containerVerifyPurchase = containerVerifyPurchase;
        this.etSignInEmail = etSignInEmail;
        this.etSigninPassword = etSigninPassword;
        this.etSignupConfirmPassword = etSignupConfirmPassword;
        this.etSignupEmail = etSignupEmail;
        this.etSignupPassword = etSignupPassword;
        this.guidelineEnd = guidelineEnd;
        this.guidelineLlUnlockFeatures = guidelineLlUnlockFeatures;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.imgBuyPremiumFeaturesLlUnlockFeatures = imgBuyPremiumFeaturesLlUnlockFeatures;
        this.ivBackButton = ivBackButton;
        this.ivLogo = ivLogo;
        this.llBuyPremiumVersion = llBuyPremiumVersion;
        this.llForgotPassLink = llForgotPassLink;
        this.llGpaFoundNotRegistered = llGpaFoundNotRegistered;
        this.llGpaFoundRegistered = llGpaFoundRegistered;
        this.llMaxConnection = llMaxConnection;
        this.llSignInLink = llSignInLink;
        this.llSignInLink1 = llSignInLink1;
        this.llSignInLink2 = llSignInLink2;
        this.llSignUpLink = llSignUpLink;
        this.llSignin = llSignin;
        this.llSignup = llSignup;
        this.llSignupWebsite = llSignupWebsite;
        this.llThanksForPurchasing = llThanksForPurchasing;
        // Receives the view already cast to ConstraintLayout in bind, which is the only place a
        // type mismatch for ll_unlock_features can surface.
        this.llUnlockFeatures = llUnlockFeatures;
        this.palleteOverlayView = palleteOverlayView;
        this.purchaseButton = purchaseButton;
        this.rlAccountInfo = rlAccountInfo;
        this.rlIdLoggedIn = rlIdLoggedIn;
        this.rlSettings = rlSettings;
        this.scrollView = scrollView;
        this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
        this.tvAlreadyHaveAccount1 = tvAlreadyHaveAccount1;
        this.tvAlreadyHaveAccount2 = tvAlreadyHaveAccount2;
        this.tvAppPurchased = tvAppPurchased;
        this.tvBack = tvBack;
        this.tvCreateAnAccount = tvCreateAnAccount;
        this.tvEmailAddressLoggedIn = tvEmailAddressLoggedIn;
        this.tvForgotPasswordLink = tvForgotPasswordLink;
        this.tvLogout = tvLogout;
        this.tvLogout1 = tvLogout1;
        this.tvMaxConnection = tvMaxConnection;
        this.tvNewUser = tvNewUser;
        this.tvPriceCurrency = tvPriceCurrency;
        this.tvPriceCurrency1 = tvPriceCurrency1;
        this.tvPriceCurrency2 = tvPriceCurrency2;
        this.tvSignin = tvSignin;
        this.tvSignin1 = tvSignin1;
        this.tvSignin2 = tvSignin2;
        this.verifyPurchaseButton = verifyPurchaseButton;
        // Last of the stores. The object keeps these references for its whole life and offers no
        // way to swap in other views.
        this.viewDialogShadow = viewDialogShadow;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout. All the public
     * fields came from id lookups on this view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent LayoutInflater has no
     * container to build layout params for, so the layout_ attributes of the XML root are not
     * applied to the returned root.
     */
    public static ActivityAppinPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it directly. When it is false, parent may be null or non-null; a non-null parent only
     * lets the inflater build layout params for the root.
     */
    public static ActivityAppinPurchaseBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag. LayoutInflater.inflate returns the parent
        // instead of the new view when it attaches, so inflating without attaching keeps root as
        // the layout's own root, which bind needs in order to find the children and to cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_appin_purchase, parent, false);
        // Attaches by hand only after inflation, so the caller's parent gains the new root while
        // the binding still holds that root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw here, after the view has already been added to parent
        // when attachToParent was true.
        return bind(root);
    }

    /**
     * Works on any already inflated root, not only on one from inflate. The root must be a
     * ConstraintLayout for the final cast, and it must contain a view for each of the sixty-one
     * ids looked up below, or the method throws.
     */
    public static ActivityAppinPurchaseBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // The labelled block turns every missing view into a jump past the return statement. A
        // break leaves id holding the last id assigned, which is exactly the one whose lookup came
        // back null, and control continues at the getResourceName call that builds the error
        // message.
        missingId:
        {
            // Assigning id before each lookup is what lets the error path name the failing view. A
            // lookup added without that assignment would report the previous id on failure.
            id = R.id.bt_cancel;
            // The cast runs as soon as a view is found. A view that exists under this id but has
            // the wrong class throws ClassCastException here, not the missing-view exception, and
            // the checks that follow never run.
            TextView btCancel = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_list_devices;
            TextView btListDevices = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btListDevices == null) {
                break missingId;
            }

            id = R.id.bt_login;
            TextView btLogin = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.bt_logout;
            TextView btLogout = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btLogout == null) {
                break missingId;
            }

            id = R.id.bt_pay_from_website;
            TextView btPayFromWebsite = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btPayFromWebsite == null) {
                break missingId;
            }

            id = R.id.bt_pay_from_website_1;
            TextView btPayFromWebsite1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btPayFromWebsite1 == null) {
                break missingId;
            }

            id = R.id.bt_proceed;
            TextView btProceed = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btProceed == null) {
                break missingId;
            }

            id = R.id.bt_sign_up;
            TextView btSignUp = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btSignUp == null) {
                break missingId;
            }

            id = R.id.container_verify_purchase;
            LinearLayout containerVerifyPurchase = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerVerifyPurchase == null) {
                break missingId;
            }

            // EditText lookups follow the same pattern as the TextView ones; the values typed into
            // these fields are not read anywhere in this class.
            id = R.id.et_sign_in_email;
            EditText etSignInEmail = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSignInEmail == null) {
                break missingId;
            }

            id = R.id.et_signin_password;
            EditText etSigninPassword = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSigninPassword == null) {
                break missingId;
            }

            id = R.id.et_signup_confirm_password;
            EditText etSignupConfirmPassword = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSignupConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_signup_email;
            EditText etSignupEmail = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSignupEmail == null) {
                break missingId;
            }

            id = R.id.et_signup_password;
            EditText etSignupPassword = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etSignupPassword == null) {
                break missingId;
            }

            // The guideline ids are checked in the same fixed order as all the others, so with
            // both guideline_end and guideline_top missing, only guideline_end is reported.
            id = R.id.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_ll_unlock_features;
            Guideline guidelineLlUnlockFeatures = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineLlUnlockFeatures == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.img_buy_premium_features_ll_unlock_features;
            ImageView imgBuyPremiumFeaturesLlUnlockFeatures = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imgBuyPremiumFeaturesLlUnlockFeatures == null) {
                break missingId;
            }

            id = R.id.iv_back_button;
            ImageView ivBackButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivBackButton == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_buy_premium_version;
            LinearLayout llBuyPremiumVersion = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBuyPremiumVersion == null) {
                break missingId;
            }

            id = R.id.ll_forgot_pass_link;
            LinearLayout llForgotPassLink = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llForgotPassLink == null) {
                break missingId;
            }

            id = R.id.ll_gpa_found_not_registered;
            LinearLayout llGpaFoundNotRegistered = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llGpaFoundNotRegistered == null) {
                break missingId;
            }

            id = R.id.ll_gpa_found_registered;
            LinearLayout llGpaFoundRegistered = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llGpaFoundRegistered == null) {
                break missingId;
            }

            id = R.id.ll_max_connection;
            LinearLayout llMaxConnection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llMaxConnection == null) {
                break missingId;
            }

            id = R.id.ll_sign_in_link;
            LinearLayout llSignInLink = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignInLink == null) {
                break missingId;
            }

            id = R.id.ll_sign_in_link_1;
            LinearLayout llSignInLink1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignInLink1 == null) {
                break missingId;
            }

            id = R.id.ll_sign_in_link_2;
            LinearLayout llSignInLink2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignInLink2 == null) {
                break missingId;
            }

            id = R.id.ll_sign_up_link;
            LinearLayout llSignUpLink = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignUpLink == null) {
                break missingId;
            }

            id = R.id.ll_signin;
            LinearLayout llSignin = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignin == null) {
                break missingId;
            }

            id = R.id.ll_signup;
            LinearLayout llSignup = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignup == null) {
                break missingId;
            }

            id = R.id.ll_signup_website;
            LinearLayout llSignupWebsite = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSignupWebsite == null) {
                break missingId;
            }

            id = R.id.ll_thanks_for_purchasing;
            LinearLayout llThanksForPurchasing = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llThanksForPurchasing == null) {
                break missingId;
            }

            // The one lookup cast to ConstraintLayout apart from the root itself.
            id = R.id.ll_unlock_features;
            ConstraintLayout llUnlockFeatures = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (llUnlockFeatures == null) {
                break missingId;
            }

            id = R.id.palleteOverlayView;
            // No cast, so any view class under this id passes, and only a null result counts as a
            // failure.
            View palleteOverlayView = ViewFinder.findChildViewById(rootView, id);
            if (palleteOverlayView == null) {
                break missingId;
            }

            id = R.id.purchaseButton;
            TextView purchaseButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.rl_account_info;
            // Cast to LinearLayout, matching the declared field type.
            LinearLayout rlAccountInfo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rlAccountInfo == null) {
                break missingId;
            }

            id = R.id.rl_id_logged_in;
            RelativeLayout rlIdLoggedIn = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (rlIdLoggedIn == null) {
                break missingId;
            }

            id = R.id.rl_settings;
            RelativeLayout rlSettings = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (rlSettings == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_already_have_account;
            TextView tvAlreadyHaveAccount = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAlreadyHaveAccount == null) {
                break missingId;
            }

            // This id has no underscore before the digit, unlike tv_price_currency_1 and
            // ll_sign_in_link_1, and the lookup must use the exact id name as generated in R.id.
            id = R.id.tv_already_have_account1;
            TextView tvAlreadyHaveAccount1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAlreadyHaveAccount1 == null) {
                break missingId;
            }

            id = R.id.tv_already_have_account2;
            TextView tvAlreadyHaveAccount2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAlreadyHaveAccount2 == null) {
                break missingId;
            }

            id = R.id.tv_app_purchased;
            TextView tvAppPurchased = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAppPurchased == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_create_an_account;
            TextView tvCreateAnAccount = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvCreateAnAccount == null) {
                break missingId;
            }

            id = R.id.tv_email_address_logged_in;
            TextView tvEmailAddressLoggedIn = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvEmailAddressLoggedIn == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password_link;
            TextView tvForgotPasswordLink = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvForgotPasswordLink == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_logout1;
            TextView tvLogout1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLogout1 == null) {
                break missingId;
            }

            id = R.id.tv_max_connection;
            TextView tvMaxConnection = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvMaxConnection == null) {
                break missingId;
            }

            id = R.id.tv_new_user;
            TextView tvNewUser = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvNewUser == null) {
                break missingId;
            }

            id = R.id.tv_price_currency;
            TextView tvPriceCurrency = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPriceCurrency == null) {
                break missingId;
            }

            id = R.id.tv_price_currency_1;
            TextView tvPriceCurrency1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPriceCurrency1 == null) {
                break missingId;
            }

            id = R.id.tv_price_currency_2;
            TextView tvPriceCurrency2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPriceCurrency2 == null) {
                break missingId;
            }

            // tv_signin, tv_signin1 and tv_signin2 are three separate ids, each checked on its
            // own; a layout that has only one of them fails at the first one missing.
            id = R.id.tv_signin;
            TextView tvSignin = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSignin == null) {
                break missingId;
            }

            id = R.id.tv_signin1;
            TextView tvSignin1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSignin1 == null) {
                break missingId;
            }

            id = R.id.tv_signin2;
            TextView tvSignin2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSignin2 == null) {
                break missingId;
            }

            id = R.id.verifyPurchaseButton;
            TextView verifyPurchaseButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (verifyPurchaseButton == null) {
                break missingId;
            }

            id = R.id.viewDialogShadow;
            // Last lookup, again without a cast, so viewDialogShadow accepts any view class.
            View viewDialogShadow = ViewFinder.findChildViewById(rootView, id);
            if (viewDialogShadow == null) {
                break missingId;
            }

            // Reached only when all the lookups returned non-null. The root is cast to
            // ConstraintLayout here, so a root of another type fails with ClassCastException after
            // every child was already found. The argument order must match the constructor's
            // parameter order exactly.
            return new ActivityAppinPurchaseBinding((ConstraintLayout) rootView, btCancel,
                    btListDevices, btLogin, btLogout, btPayFromWebsite, btPayFromWebsite1,
                    btProceed, btSignUp, containerVerifyPurchase, etSignInEmail, etSigninPassword,
                    etSignupConfirmPassword, etSignupEmail, etSignupPassword, guidelineEnd,
                    guidelineLlUnlockFeatures, guidelineStart, guidelineTop,
                    imgBuyPremiumFeaturesLlUnlockFeatures, ivBackButton, ivLogo, llBuyPremiumVersion,
                    llForgotPassLink, llGpaFoundNotRegistered, llGpaFoundRegistered, llMaxConnection,
                    llSignInLink, llSignInLink1, llSignInLink2, llSignUpLink, llSignin, llSignup,
                    llSignupWebsite, llThanksForPurchasing, llUnlockFeatures, palleteOverlayView,
                    purchaseButton, rlAccountInfo, rlIdLoggedIn, rlSettings, scrollView,
                    tvAlreadyHaveAccount, tvAlreadyHaveAccount1, tvAlreadyHaveAccount2,
                    tvAppPurchased, tvBack, tvCreateAnAccount, tvEmailAddressLoggedIn,
                    tvForgotPasswordLink, tvLogout, tvLogout1, tvMaxConnection, tvNewUser,
                    tvPriceCurrency, tvPriceCurrency1, tvPriceCurrency2, tvSignin, tvSignin1,
                    tvSignin2, verifyPurchaseButton, viewDialogShadow);
        }
        // Reached only through a break, with id set to the id whose lookup returned null.
        // getResourceName returns the name in the package:type/entry form; for example, if the
        // layout lacked tv_logout1, every lookup through tv_logout would pass, id would be set to
        // R.id.tv_logout1, that lookup would return null, and the name would end in id/tv_logout1.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so the caller receives
        // no partly filled binding. For the tv_logout1 case the message reads Missing required
        // view with ID: followed by a name ending in id/tv_logout1.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
