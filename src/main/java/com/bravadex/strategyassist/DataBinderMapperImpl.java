/*
 * Maps 43 of the app's layout resource ids and layout tag strings to their ViewDataBinding
 * classes, and answers the name lookups that the data binding library asks of a mapper. A layout
 * id first passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to
 * 43. getDataBinder then switches on that number, checks the root view's tag string and constructs
 * the matching binding class. getLayoutId goes the other way, from a tag string back to a layout
 * id, through InnerLayoutIdLookup, and convertBrIdToString reads binding variable names from
 * InnerBrLookup. The local-id table, the switch and the tag map cover the same 43 layouts and must
 * be changed together.
 */
package com.bravadex.strategyassist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.databinding.ActivityChangePhoneNumberBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityChangePhoneNumberVerifyBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityCompanyTaxInvoiceAuthorizeBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityCompanyTaxInvoiceWaitForResultBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityLawinfoDetailsWebviewBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityLoginBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityMaintabPageBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityMineAccountSecurityBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityMineLogoutBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityMineLogoutExplainBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityMineSettingBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityNoticeDetailsWebviewBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityPayH5BindingImpl;
import com.bravadex.strategyassist.databinding.ActivityPayviewBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryAuthorizeBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryCompanyJudgmentDebtorInfoBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryCompanyTaxInvoiceInfoBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryDetailsWebBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryJudgmentDebtorInfoBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryLitigationRelatedBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQueryMultipleAssociatedDataBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityQuerySignatureBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifyShowResultBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifySubmitBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifySubmitOverBindingImpl;
import com.bravadex.strategyassist.databinding.ActivitySettingAboutusBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityShowProtocolTextBindingImpl;
import com.bravadex.strategyassist.databinding.ActivitySplashBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityWebviewCommonBindingImpl;
import com.bravadex.strategyassist.databinding.ActivityWebviewProtocolBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentLayInfoBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentLayInfoListBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentMineBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListBossLitigationRelatedBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListCompanyJudgmentDebtorBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListCompanyTaxInvoiceBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListJudgmentDebtorBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListLitigationRelatedBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListMultipleAssociatedBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportListPlaceholderBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentReportRecordBindingImpl;
import com.bravadex.strategyassist.databinding.FragmentStrategyAssistBindingImpl;
import com.bravadex.strategyassist.databinding.LayoutPolicyTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper handed to the data binding library. It holds no instance state: every table is static and
 * filled once, so any number of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 43 with no gaps or repeats, one per layout. They must stay above
   * zero, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not
   * one of these layouts". A duplicate value would send two layouts to the same switch case.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPHONENUMBER = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPHONENUMBERVERIFY = 2;

  private static final int LAYOUT_ACTIVITYCOMPANYTAXINVOICEAUTHORIZE = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYTAXINVOICEWAITFORRESULT = 4;

  private static final int LAYOUT_ACTIVITYLAWINFODETAILSWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAINTABPAGE = 7;

  private static final int LAYOUT_ACTIVITYMINEACCOUNTSECURITY = 8;

  private static final int LAYOUT_ACTIVITYMINELOGOUT = 9;

  private static final int LAYOUT_ACTIVITYMINELOGOUTEXPLAIN = 10;

  private static final int LAYOUT_ACTIVITYMINESETTING = 11;

  private static final int LAYOUT_ACTIVITYNOTICEDETAILSWEBVIEW = 12;

  private static final int LAYOUT_ACTIVITYPAYH5 = 13;

  private static final int LAYOUT_ACTIVITYPAYVIEW = 14;

  private static final int LAYOUT_ACTIVITYQUERYAUTHORIZE = 15;

  private static final int LAYOUT_ACTIVITYQUERYCOMPANYJUDGMENTDEBTORINFO = 16;

  private static final int LAYOUT_ACTIVITYQUERYCOMPANYTAXINVOICEINFO = 17;

  private static final int LAYOUT_ACTIVITYQUERYDETAILSWEB = 18;

  private static final int LAYOUT_ACTIVITYQUERYJUDGMENTDEBTORINFO = 19;

  private static final int LAYOUT_ACTIVITYQUERYLITIGATIONRELATED = 20;

  private static final int LAYOUT_ACTIVITYQUERYMULTIPLEASSOCIATEDDATA = 21;

  private static final int LAYOUT_ACTIVITYQUERYSIGNATURE = 22;

  private static final int LAYOUT_ACTIVITYREALNAMEVERIFYSHOWRESULT = 23;

  private static final int LAYOUT_ACTIVITYREALNAMEVERIFYSUBMIT = 24;

  private static final int LAYOUT_ACTIVITYREALNAMEVERIFYSUBMITOVER = 25;

  private static final int LAYOUT_ACTIVITYSETTINGABOUTUS = 26;

  private static final int LAYOUT_ACTIVITYSHOWPROTOCOLTEXT = 27;

  private static final int LAYOUT_ACTIVITYSPLASH = 28;

  private static final int LAYOUT_ACTIVITYWEBVIEWCOMMON = 29;

  private static final int LAYOUT_ACTIVITYWEBVIEWPROTOCOL = 30;

  /**
   * Local ids 31 to 42 cover the fragment layouts. The numbering follows the alphabetical order of
   * the layout names, so activities come first, then fragments, then the single plain layout.
   */
  private static final int LAYOUT_FRAGMENTLAYINFO = 31;

  private static final int LAYOUT_FRAGMENTLAYINFOLIST = 32;

  private static final int LAYOUT_FRAGMENTMINE = 33;

  private static final int LAYOUT_FRAGMENTREPORTLISTBOSSLITIGATIONRELATED = 34;

  private static final int LAYOUT_FRAGMENTREPORTLISTCOMPANYJUDGMENTDEBTOR = 35;

  private static final int LAYOUT_FRAGMENTREPORTLISTCOMPANYTAXINVOICE = 36;

  private static final int LAYOUT_FRAGMENTREPORTLISTJUDGMENTDEBTOR = 37;

  private static final int LAYOUT_FRAGMENTREPORTLISTLITIGATIONRELATED = 38;

  private static final int LAYOUT_FRAGMENTREPORTLISTMULTIPLEASSOCIATED = 39;

  private static final int LAYOUT_FRAGMENTREPORTLISTPLACEHOLDER = 40;

  private static final int LAYOUT_FRAGMENTREPORTRECORD = 41;

  private static final int LAYOUT_FRAGMENTSTRATEGYASSIST = 42;

  /**
   * Highest local id. With 43 entries, 43 is also the capacity used for INTERNAL_LAYOUT_ID_LOOKUP
   * and for the tag map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTPOLICYTIP = 43;

  /**
   * Translates the app's R.layout ids, which are large and sparse, into the dense local ids above
   * so getDataBinder can switch on small numbers. The constructor argument is only the starting
   * capacity, sized to the 43 puts below so the table does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Filled in the static initializer, so the table is complete before any method of the class
    // can read it. Each put pairs a layout resource with its local constant; a layout missing here
    // is treated as unknown even if it has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_number, LAYOUT_ACTIVITYCHANGEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_number_verify, LAYOUT_ACTIVITYCHANGEPHONENUMBERVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_tax_invoice_authorize, LAYOUT_ACTIVITYCOMPANYTAXINVOICEAUTHORIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_tax_invoice_wait_for_result, LAYOUT_ACTIVITYCOMPANYTAXINVOICEWAITFORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lawinfo_details_webview, LAYOUT_ACTIVITYLAWINFODETAILSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintab_page, LAYOUT_ACTIVITYMAINTABPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_account_security, LAYOUT_ACTIVITYMINEACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_logout, LAYOUT_ACTIVITYMINELOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_logout_explain, LAYOUT_ACTIVITYMINELOGOUTEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_setting, LAYOUT_ACTIVITYMINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_details_webview, LAYOUT_ACTIVITYNOTICEDETAILSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_h5, LAYOUT_ACTIVITYPAYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payview, LAYOUT_ACTIVITYPAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_authorize, LAYOUT_ACTIVITYQUERYAUTHORIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_company_judgment_debtor_info, LAYOUT_ACTIVITYQUERYCOMPANYJUDGMENTDEBTORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_company_tax_invoice_info, LAYOUT_ACTIVITYQUERYCOMPANYTAXINVOICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_details_web, LAYOUT_ACTIVITYQUERYDETAILSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_judgment_debtor_info, LAYOUT_ACTIVITYQUERYJUDGMENTDEBTORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_litigation_related, LAYOUT_ACTIVITYQUERYLITIGATIONRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_multiple_associated_data, LAYOUT_ACTIVITYQUERYMULTIPLEASSOCIATEDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_signature, LAYOUT_ACTIVITYQUERYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realname_verify_show_result, LAYOUT_ACTIVITYREALNAMEVERIFYSHOWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realname_verify_submit, LAYOUT_ACTIVITYREALNAMEVERIFYSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realname_verify_submit_over, LAYOUT_ACTIVITYREALNAMEVERIFYSUBMITOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_aboutus, LAYOUT_ACTIVITYSETTINGABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_protocol_text, LAYOUT_ACTIVITYSHOWPROTOCOLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_common, LAYOUT_ACTIVITYWEBVIEWCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_protocol, LAYOUT_ACTIVITYWEBVIEWPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lay_info, LAYOUT_FRAGMENTLAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lay_info_list, LAYOUT_FRAGMENTLAYINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_boss_litigation_related, LAYOUT_FRAGMENTREPORTLISTBOSSLITIGATIONRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_company_judgment_debtor, LAYOUT_FRAGMENTREPORTLISTCOMPANYJUDGMENTDEBTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_company_tax_invoice, LAYOUT_FRAGMENTREPORTLISTCOMPANYTAXINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_judgment_debtor, LAYOUT_FRAGMENTREPORTLISTJUDGMENTDEBTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_litigation_related, LAYOUT_FRAGMENTREPORTLISTLITIGATIONRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_multiple_associated, LAYOUT_FRAGMENTREPORTLISTMULTIPLEASSOCIATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list_placeholder, LAYOUT_FRAGMENTREPORTLISTPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_record, LAYOUT_FRAGMENTREPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_strategy_assist, LAYOUT_FRAGMENTSTRATEGYASSIST);
    // Last of the 43 entries. A new layout needs a put here, a LAYOUT_ constant, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for it fall through to null
    // or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_policy_tip, LAYOUT_LAYOUTPOLICYTIP);
  }

  /**
   * Builds the binding for a layout with one root view. It returns null when layoutId is not in
   * the table, so that another mapper can answer for it. For a known layout it either returns a
   * new binding or throws; it never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys come back as 0. For example, R.layout.activity_login gives 6, while a layout id
    // from a library module gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts this mapper knows get the tag checks. Unknown ids are not an error here,
    // because the caller may still ask the dependency mappers.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout tag string, such as "layout/activity_login_0". It
      // is read once and compared against the single tag each case accepts.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so the method fails
      // at once with RuntimeException instead of reaching the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each of the 43 local ids and no default branch. Each case either
      // returns a binding or throws, so the return null after the switch is reached only for
      // unknown layouts.
      switch(localizedLayoutId) {
        // Every case follows one pattern: the tag must equal "layout/<layout name>_0" exactly,
        // using String.equals on the tag Object. A tag that is not a String, or that names another
        // layout, fails the test and leads to the IllegalArgumentException below.
        case  LAYOUT_ACTIVITYCHANGEPHONENUMBER: {
          if ("layout/activity_change_phone_number_0".equals(tag)) {
            // The binding is built from the component and the tagged root view. Both arguments go
            // through unchanged, and a new instance is created on every call.
            return new ActivityChangePhoneNumberBindingImpl(component, view);
          }
          // Thrown when the view has a tag but it belongs to another layout. The message names the
          // expected layout and shows the tag that was received, which helps find a view inflated
          // from the wrong resource.
          throw new IllegalArgumentException("The tag for activity_change_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONENUMBERVERIFY: {
          if ("layout/activity_change_phone_number_verify_0".equals(tag)) {
            return new ActivityChangePhoneNumberVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_number_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYTAXINVOICEAUTHORIZE: {
          if ("layout/activity_company_tax_invoice_authorize_0".equals(tag)) {
            return new ActivityCompanyTaxInvoiceAuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_tax_invoice_authorize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYTAXINVOICEWAITFORRESULT: {
          if ("layout/activity_company_tax_invoice_wait_for_result_0".equals(tag)) {
            return new ActivityCompanyTaxInvoiceWaitForResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_tax_invoice_wait_for_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAWINFODETAILSWEBVIEW: {
          if ("layout/activity_lawinfo_details_webview_0".equals(tag)) {
            return new ActivityLawinfoDetailsWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lawinfo_details_webview is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(component, view, R.layout.activity_login) finds local id 6
        // and arrives here. A tag of "layout/activity_login_0" yields ActivityLoginBindingImpl. A
        // tag of "layout/activity_splash_0" instead throws with "The tag for activity_login is
        // invalid. Received: layout/activity_splash_0".
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTABPAGE: {
          if ("layout/activity_maintab_page_0".equals(tag)) {
            return new ActivityMaintabPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintab_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEACCOUNTSECURITY: {
          if ("layout/activity_mine_account_security_0".equals(tag)) {
            return new ActivityMineAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINELOGOUT: {
          if ("layout/activity_mine_logout_0".equals(tag)) {
            return new ActivityMineLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINELOGOUTEXPLAIN: {
          if ("layout/activity_mine_logout_explain_0".equals(tag)) {
            return new ActivityMineLogoutExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_logout_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESETTING: {
          if ("layout/activity_mine_setting_0".equals(tag)) {
            return new ActivityMineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEDETAILSWEBVIEW: {
          if ("layout/activity_notice_details_webview_0".equals(tag)) {
            return new ActivityNoticeDetailsWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_details_webview is invalid. Received: " + tag);
        }
        // The tag string keeps the layout's underscore, "activity_pay_h5_0", so it does not match
        // the joined constant name LAYOUT_ACTIVITYPAYH5. The tag map and the R.layout names, not
        // the constant names, define the strings that must match.
        case  LAYOUT_ACTIVITYPAYH5: {
          if ("layout/activity_pay_h5_0".equals(tag)) {
            return new ActivityPayH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_h5 is invalid. Received: " + tag);
        }
        // activity_payview and activity_pay_h5 are separate layouts with separate local ids, 14
        // and 13. Their tags differ, so a view from one never yields the binding of the other.
        case  LAYOUT_ACTIVITYPAYVIEW: {
          if ("layout/activity_payview_0".equals(tag)) {
            return new ActivityPayviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYAUTHORIZE: {
          if ("layout/activity_query_authorize_0".equals(tag)) {
            return new ActivityQueryAuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_authorize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYCOMPANYJUDGMENTDEBTORINFO: {
          if ("layout/activity_query_company_judgment_debtor_info_0".equals(tag)) {
            return new ActivityQueryCompanyJudgmentDebtorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_company_judgment_debtor_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYCOMPANYTAXINVOICEINFO: {
          if ("layout/activity_query_company_tax_invoice_info_0".equals(tag)) {
            return new ActivityQueryCompanyTaxInvoiceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_company_tax_invoice_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYDETAILSWEB: {
          if ("layout/activity_query_details_web_0".equals(tag)) {
            return new ActivityQueryDetailsWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_details_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYJUDGMENTDEBTORINFO: {
          if ("layout/activity_query_judgment_debtor_info_0".equals(tag)) {
            return new ActivityQueryJudgmentDebtorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_judgment_debtor_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYLITIGATIONRELATED: {
          if ("layout/activity_query_litigation_related_0".equals(tag)) {
            return new ActivityQueryLitigationRelatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_litigation_related is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYMULTIPLEASSOCIATEDDATA: {
          if ("layout/activity_query_multiple_associated_data_0".equals(tag)) {
            return new ActivityQueryMultipleAssociatedDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_multiple_associated_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYSIGNATURE: {
          if ("layout/activity_query_signature_0".equals(tag)) {
            return new ActivityQuerySignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEVERIFYSHOWRESULT: {
          if ("layout/activity_realname_verify_show_result_0".equals(tag)) {
            return new ActivityRealnameVerifyShowResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realname_verify_show_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEVERIFYSUBMIT: {
          if ("layout/activity_realname_verify_submit_0".equals(tag)) {
            return new ActivityRealnameVerifySubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realname_verify_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEVERIFYSUBMITOVER: {
          if ("layout/activity_realname_verify_submit_over_0".equals(tag)) {
            return new ActivityRealnameVerifySubmitOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realname_verify_submit_over is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGABOUTUS: {
          if ("layout/activity_setting_aboutus_0".equals(tag)) {
            return new ActivitySettingAboutusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_aboutus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWPROTOCOLTEXT: {
          if ("layout/activity_show_protocol_text_0".equals(tag)) {
            return new ActivityShowProtocolTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_protocol_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCOMMON: {
          if ("layout/activity_webview_common_0".equals(tag)) {
            return new ActivityWebviewCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWPROTOCOL: {
          if ("layout/activity_webview_protocol_0".equals(tag)) {
            return new ActivityWebviewProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_protocol is invalid. Received: " + tag);
        }
        // First fragment case, local id 31. The checks match the activity cases: the tag
        // "layout/fragment_lay_info_0" gives FragmentLayInfoBindingImpl, and the tag for
        // fragment_lay_info_list is refused here, because equality is exact and not a prefix test.
        case  LAYOUT_FRAGMENTLAYINFO: {
          if ("layout/fragment_lay_info_0".equals(tag)) {
            return new FragmentLayInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lay_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYINFOLIST: {
          if ("layout/fragment_lay_info_list_0".equals(tag)) {
            return new FragmentLayInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lay_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTBOSSLITIGATIONRELATED: {
          if ("layout/fragment_report_list_boss_litigation_related_0".equals(tag)) {
            return new FragmentReportListBossLitigationRelatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_boss_litigation_related is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTCOMPANYJUDGMENTDEBTOR: {
          if ("layout/fragment_report_list_company_judgment_debtor_0".equals(tag)) {
            return new FragmentReportListCompanyJudgmentDebtorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_company_judgment_debtor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTCOMPANYTAXINVOICE: {
          if ("layout/fragment_report_list_company_tax_invoice_0".equals(tag)) {
            return new FragmentReportListCompanyTaxInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_company_tax_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTJUDGMENTDEBTOR: {
          if ("layout/fragment_report_list_judgment_debtor_0".equals(tag)) {
            return new FragmentReportListJudgmentDebtorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_judgment_debtor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTLITIGATIONRELATED: {
          if ("layout/fragment_report_list_litigation_related_0".equals(tag)) {
            return new FragmentReportListLitigationRelatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_litigation_related is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLISTMULTIPLEASSOCIATED: {
          if ("layout/fragment_report_list_multiple_associated_0".equals(tag)) {
            return new FragmentReportListMultipleAssociatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_multiple_associated is invalid. Received: " + tag);
        }
        // Local id 40 is handled like the others: a view tagged
        // "layout/fragment_report_list_placeholder_0" yields
        // FragmentReportListPlaceholderBindingImpl, and any other tag throws.
        case  LAYOUT_FRAGMENTREPORTLISTPLACEHOLDER: {
          if ("layout/fragment_report_list_placeholder_0".equals(tag)) {
            return new FragmentReportListPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTRECORD: {
          if ("layout/fragment_report_record_0".equals(tag)) {
            return new FragmentReportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTRATEGYASSIST: {
          if ("layout/fragment_strategy_assist_0".equals(tag)) {
            return new FragmentStrategyAssistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_strategy_assist is invalid. Received: " + tag);
        }
        // Last case, local id 43, and the only layout whose name does not start with activity_ or
        // fragment_. Its tag "layout/layout_policy_tip_0" follows the same "layout/<name>_0" form.
        case  LAYOUT_LAYOUTPOLICYTIP: {
          if ("layout/layout_policy_tip_0".equals(tag)) {
            return new LayoutPolicyTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_policy_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout is unknown to this mapper. Null
    // tells the caller to try elsewhere rather than reporting an error.
    return null;
  }

  /**
   * Variant for a layout with several root views. It returns null for a null or empty array before
   * doing any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding the array first keeps views[0] below from failing with an index or null pointer
    // error on empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local-id table as the single-view method, so the set of known layouts is the
    // same in both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      // A known layout whose first root has no tag is rejected here the same way as in the
      // single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so for each of the 43 layouts, and for unknown ones, the
    // method returns null once the tag check has passed.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string back into its R.layout id.
   * For example, "layout/fragment_mine_0" gives R.layout.fragment_mine, and passing that id to
   * getDataBinder with a view carrying the same tag returns FragmentMineBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value that also means "not found" below. HashMap accepts a null
    // key, so this check is not needed to avoid an exception, but it returns early with the same 0
    // result.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys runs that holder's static initializer on first use, so the
    // 43-entry map is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields null, which would throw when unboxed to int, so it is turned into 0 first.
    // Callers therefore see 0 both for null tags and for tags this mapper does not list.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable from its numeric id. Only ids 0 and 1 are stored, and
   * SparseArray.get returns null for any other id, so for example 5 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the tag map, InnerBrLookup is a nested holder, so its table is filled on the first call
    // here and not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of modules this app's bindings rely on. The data binding library can consult
   * them for layouts and variable ids this class does not list. A new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the androidx data binding base adapters. It is created fresh each time, so no
    // instance is shared between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency, the mapper that lives in the com.chad.library package. Any layout it
    // handles is unknown to getDataBinder here, which returns null for it.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding variable names. Java runs a nested class's static initializer only when
   * the class is first used, so this table costs nothing until convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable id; the starting capacity of 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is bound to the name "_all". It is stored like any other entry, so
      // convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
      // Id 1 is the only named variable, "clickListener". convertBrIdToString(1) returns it, and
      // any id above 1 returns null.
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Holder for the reverse tag-to-layout table used by getLayoutId. Like InnerBrLookup, it is
   * filled on first use, and it holds the same 43 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 43 matches the number of puts. HashMap resizes once its size passes three quarters
     * of its capacity, so it grows while the entries go in; this affects only speed, not the
     * results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key is the exact tag string that getDataBinder accepts for that layout, and each
      // value is the R.layout id. A key that differs from the switch's string by even one
      // character makes getLayoutId return 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/activity_change_phone_number_0", com.bravadex.strategyassist.R.layout.activity_change_phone_number);
      sKeys.put("layout/activity_change_phone_number_verify_0", com.bravadex.strategyassist.R.layout.activity_change_phone_number_verify);
      sKeys.put("layout/activity_company_tax_invoice_authorize_0", com.bravadex.strategyassist.R.layout.activity_company_tax_invoice_authorize);
      sKeys.put("layout/activity_company_tax_invoice_wait_for_result_0", com.bravadex.strategyassist.R.layout.activity_company_tax_invoice_wait_for_result);
      sKeys.put("layout/activity_lawinfo_details_webview_0", com.bravadex.strategyassist.R.layout.activity_lawinfo_details_webview);
      sKeys.put("layout/activity_login_0", com.bravadex.strategyassist.R.layout.activity_login);
      sKeys.put("layout/activity_maintab_page_0", com.bravadex.strategyassist.R.layout.activity_maintab_page);
      sKeys.put("layout/activity_mine_account_security_0", com.bravadex.strategyassist.R.layout.activity_mine_account_security);
      sKeys.put("layout/activity_mine_logout_0", com.bravadex.strategyassist.R.layout.activity_mine_logout);
      sKeys.put("layout/activity_mine_logout_explain_0", com.bravadex.strategyassist.R.layout.activity_mine_logout_explain);
      sKeys.put("layout/activity_mine_setting_0", com.bravadex.strategyassist.R.layout.activity_mine_setting);
      sKeys.put("layout/activity_notice_details_webview_0", com.bravadex.strategyassist.R.layout.activity_notice_details_webview);
      sKeys.put("layout/activity_pay_h5_0", com.bravadex.strategyassist.R.layout.activity_pay_h5);
      sKeys.put("layout/activity_payview_0", com.bravadex.strategyassist.R.layout.activity_payview);
      sKeys.put("layout/activity_query_authorize_0", com.bravadex.strategyassist.R.layout.activity_query_authorize);
      sKeys.put("layout/activity_query_company_judgment_debtor_info_0", com.bravadex.strategyassist.R.layout.activity_query_company_judgment_debtor_info);
      sKeys.put("layout/activity_query_company_tax_invoice_info_0", com.bravadex.strategyassist.R.layout.activity_query_company_tax_invoice_info);
      sKeys.put("layout/activity_query_details_web_0", com.bravadex.strategyassist.R.layout.activity_query_details_web);
      sKeys.put("layout/activity_query_judgment_debtor_info_0", com.bravadex.strategyassist.R.layout.activity_query_judgment_debtor_info);
      sKeys.put("layout/activity_query_litigation_related_0", com.bravadex.strategyassist.R.layout.activity_query_litigation_related);
      sKeys.put("layout/activity_query_multiple_associated_data_0", com.bravadex.strategyassist.R.layout.activity_query_multiple_associated_data);
      sKeys.put("layout/activity_query_signature_0", com.bravadex.strategyassist.R.layout.activity_query_signature);
      sKeys.put("layout/activity_realname_verify_show_result_0", com.bravadex.strategyassist.R.layout.activity_realname_verify_show_result);
      sKeys.put("layout/activity_realname_verify_submit_0", com.bravadex.strategyassist.R.layout.activity_realname_verify_submit);
      sKeys.put("layout/activity_realname_verify_submit_over_0", com.bravadex.strategyassist.R.layout.activity_realname_verify_submit_over);
      sKeys.put("layout/activity_setting_aboutus_0", com.bravadex.strategyassist.R.layout.activity_setting_aboutus);
      sKeys.put("layout/activity_show_protocol_text_0", com.bravadex.strategyassist.R.layout.activity_show_protocol_text);
      sKeys.put("layout/activity_splash_0", com.bravadex.strategyassist.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_common_0", com.bravadex.strategyassist.R.layout.activity_webview_common);
      sKeys.put("layout/activity_webview_protocol_0", com.bravadex.strategyassist.R.layout.activity_webview_protocol);
      sKeys.put("layout/fragment_lay_info_0", com.bravadex.strategyassist.R.layout.fragment_lay_info);
      sKeys.put("layout/fragment_lay_info_list_0", com.bravadex.strategyassist.R.layout.fragment_lay_info_list);
      sKeys.put("layout/fragment_mine_0", com.bravadex.strategyassist.R.layout.fragment_mine);
      sKeys.put("layout/fragment_report_list_boss_litigation_related_0", com.bravadex.strategyassist.R.layout.fragment_report_list_boss_litigation_related);
      sKeys.put("layout/fragment_report_list_company_judgment_debtor_0", com.bravadex.strategyassist.R.layout.fragment_report_list_company_judgment_debtor);
      sKeys.put("layout/fragment_report_list_company_tax_invoice_0", com.bravadex.strategyassist.R.layout.fragment_report_list_company_tax_invoice);
      sKeys.put("layout/fragment_report_list_judgment_debtor_0", com.bravadex.strategyassist.R.layout.fragment_report_list_judgment_debtor);
      sKeys.put("layout/fragment_report_list_litigation_related_0", com.bravadex.strategyassist.R.layout.fragment_report_list_litigation_related);
      sKeys.put("layout/fragment_report_list_multiple_associated_0", com.bravadex.strategyassist.R.layout.fragment_report_list_multiple_associated);
      sKeys.put("layout/fragment_report_list_placeholder_0", com.bravadex.strategyassist.R.layout.fragment_report_list_placeholder);
      sKeys.put("layout/fragment_report_record_0", com.bravadex.strategyassist.R.layout.fragment_report_record);
      sKeys.put("layout/fragment_strategy_assist_0", com.bravadex.strategyassist.R.layout.fragment_strategy_assist);
      // Last of the 43 tag entries. A new layout's "layout/<name>_0" string belongs here, and it
      // must also appear in its switch case and have its R.layout id in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_policy_tip_0", com.bravadex.strategyassist.R.layout.layout_policy_tip);
    }
  }
}
