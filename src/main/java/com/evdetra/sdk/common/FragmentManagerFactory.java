/*
 * Maps integer screen codes to fragment instances, creating each fragment type on first request
 * and handing back the same cached object on later requests. Builder() supplies one shared
 * factory, so its per-type cache lives for as long as the class stays loaded. createFragment
 * switches on the code, fills or reuses the matching field, records the result in baseFragment and
 * returns it. Passing force=true replaces the cached object with a new one, and later non-forced
 * calls return that new object. The codes 1001 to 1005 appear only as literals in the switch,
 * while the other codes are the public constants declared below.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.act.fragment.IndexFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceDetailFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindCardFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardDetailFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardFragment;
import com.evdetra.sdk.act.fragment.bindcard.SelectCardTypeFragment;
import com.evdetra.sdk.act.fragment.bindcard.WithDrawBindCardFragment;
import com.evdetra.sdk.act.fragment.changepwd.ForgetVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.ModifiedPasswordFragment;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordAginFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyPayPwdFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.common.AgreementFragment;
import com.evdetra.sdk.act.fragment.common.ErrorFragment;
import com.evdetra.sdk.act.fragment.common.OpenAccountFragment;
import com.evdetra.sdk.act.fragment.pay.InputPayPswFragment;
import com.evdetra.sdk.act.fragment.pay.NewSelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayResultFragment;
import com.evdetra.sdk.act.fragment.pay.PayResultFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayToolsFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeResultFragment;
import com.evdetra.sdk.act.fragment.withdraw.SelectCardFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawResultFragment;
import com.evdetra.sdk.base.BaseFragment;

public final class FragmentManagerFactory {

    /**
     * Every value here is used as a case label in createFragment, so each must stay distinct from
     * the others and from the literals 1001 to 1005. A repeated value stops the switch from
     * compiling. The values follow no single order: for example 1616 and 1618 are declared after
     * 1631.
     */
    public static final int Agreement_Frament_Param = 1010;
    public static final int Error_Frament_Param = 1111;
    public static final int OpenAccount_Frament_Param = 1212;
    public static final int ForgetVerify_Frament_Param = 1313;
    public static final int RememberVerify_Frament_Param = 1414;
    public static final int SetPassWordAgin_Frament_Param = 1515;
    public static final int VeriyPayCode_Frament_Param = 1617;
    public static final int Card_Fragment_Parm = 1619;
    public static final int Balance_Fragment_Parm = 1620;
    public static final int Balance_Detail_Fragment_Parm = 1621;
    public static final int WithDraw_BindCard_Fragment_Parm = 1622;
    public static final int Verify_Status_Fragment_Parm = 1623;
    public static final int New_SelectPay_Fragment_Parm = 1624;
    public static final int Select_PayTools_Fragment_Parm = 1625;
    public static final int Input_PayPsw_Fragment_Parm = 1626;
    public static final int Pay_Result_Fragment_Parm = 1627;
    public static final int Offline_PayFragment_Parm = 1628;
    public static final int Offline_PayFragment_Result_Fragment_Parm = 1629;
    public static final int Card_Detial_fragment_Parm = 1630;
    public static final int Verify_PayPwd_fragment_Parm = 1631;
    /**
     * 1618 fills the gap between 1617 and 1619 even though it is declared out of sequence, so a
     * new code should be checked against the whole list rather than only its neighbours.
     */
    public static final int RealNameAuth_Fragment_Parm = 1618;
    public static final int SelectCardType_Frament_Param = 9009;
    public static final int SetPassWord_Frament_Param = 1616;
    public static final int BindCard_Fragment_Param = 2002;
    public static final int BindVerify_Fragment_Param = 3003;
    public static final int RechargeResult_Fragment_Param = 4004;
    public static final int SelectCard_Fragment_Param = 5005;
    public static final int VerifyPay_Fragment_Param = 6006;
    public static final int VerifyPayPassWord_Fragment_Param = 7007;
    public static final int WithdrawResult_Fragment_Param = 8008;

    /**
     * Set once by Builder() and never cleared, so the first factory created is the one every later
     * Builder() call returns.
     */
    private static FragmentManagerFactory _instance = null;

    /**
     * Lazily creates the shared factory on the first call and returns that same object on every
     * call after it. The class declares no constructor, so the default public one remains, and an
     * object made with new keeps its own separate fragment cache.
     */
    public static FragmentManagerFactory Builder() {

        // The class-level lock makes the null check and the assignment one step, so two threads
        // calling at the same moment cannot each build a factory.
        synchronized (FragmentManagerFactory.class) {
            if (null == _instance) {
                _instance = new FragmentManagerFactory();
            }

            return _instance;
        }

    }

    /**
     * Holds whatever the last successful switch case chose, and is the value createFragment
     * returns. It is not reset between calls, so it still refers to the previous fragment after a
     * call that matched no case.
     */
    private BaseFragment baseFragment;
    /**
     * Each field below caches one fragment type for its screen code. A field stays null until its
     * code is first requested, and after that it is replaced only when force is true.
     */
    private IndexFragment indexFragment;
    private RechargeFragment rechargeFragment;

    private WithdrawFragment withdrawFragment;
    private SelectPayFragment selectPayFragment;

    private ModifiedPasswordFragment modifiedPasswordFragment;

    private AgreementFragment agreementFragment;

    private ErrorFragment errorFragment;

    private OpenAccountFragment openAccountFragment;

    private ForgetVerifyFragment forgetVerifyFragment;

    private RememberVerifyFragment rememberVerifyFragment;

    private SetPassWordAginFragment setPassWordAginFragment;

    private VerifyPayCodeFragment verifyPayCodeFragment;

    private BalanceFragment balanceFragment;

    private BalanceDetailFragment balanceDetailFragment;

    private WithDrawBindCardFragment withDrawBindCardFragment;

    private VerifyStatusFragment verifyStatusFragment;

    private NewSelectPayFragment newSelectPayFragment;

    private InputPayPswFragment inputPayPswFragment;
    private PayResultFragment payResultFragment;
    private SelectPayToolsFragment selectPayToolsFragment;

    private RealNameAuthFragment realNameAuthFragment;
    private CardFragment cardFragment;
    private SelectCardTypeFragment selectCardTypeFragment;
    private SetPassWordFragment setPassWordFragment;
    private CardDetailFragment cardDetailFragment;

    private BindCardFragment bindCardFragment;
    private BindVerifyFragment bindVerifyFragment;
    private RechargeResultFragment rechargeResultFragment;
    private SelectCardFragment selectCardFragment;
    private VerifyPayFragment verifyPayFragment;
    private VerifyPayPassWordFragment verifyPayPassWordFragment;
    private WithdrawResultFragment withdrawResultFragment;
    private OffLinePayFragment offLinePayFragment;
    private OffLinePayResultFragment offLinePayResultFragment;
    private VerifyPayPwdFragment verifyPayPwdFragment;

    /**
     * Shorthand for the forced variant with force=false, so a fragment that is already cached is
     * reused instead of rebuilt.
     */
    public final BaseFragment createFragment(int fragmentname) {
        return createFragment(fragmentname, false);
    }

    /**
     * Looks up the fragment for a screen code, building it only when nothing is cached or force is
     * set. Example: the first createFragment(1620) builds a BalanceFragment and stores it. A
     * second createFragment(1620) returns that same object. createFragment(1620, true) builds a
     * new one, stores it in place of the first and returns it, and later createFragment(1620)
     * calls return the new object.
     */
    public final BaseFragment createFragment(int fragmentname, boolean force) {
        // Each case follows the same three steps: build if the field is null or force is set, copy
        // the field into baseFragment, then break so that only one type is touched per call.
        switch (fragmentname) {
            // Codes 1001 to 1005 have no named constants, so callers must pass these raw numbers
            // to reach the index, recharge, select-pay, withdraw and modified-password fragments.
            case 1001:
                // The null test makes the first request build the fragment. The force flag lets a
                // caller discard the factory's reference to an older object and get a fresh
                // instance.
                if (null == indexFragment || force) {
                    indexFragment = new IndexFragment();
                }

                // The case result goes into the shared field rather than being returned directly,
                // because one return at the end serves every branch.
                baseFragment = indexFragment;
                break;
            case 1002:
                if (null == rechargeFragment || force) {
                    rechargeFragment = new RechargeFragment();
                }

                baseFragment = rechargeFragment;
                break;
            case 1004:
                if (null == withdrawFragment || force) {
                    withdrawFragment = new WithdrawFragment();
                }
                baseFragment = withdrawFragment;
                break;
            case 1003:
                if (null == selectPayFragment || force) {
                    selectPayFragment = new SelectPayFragment();
                }
                baseFragment = selectPayFragment;
                break;
            case 1005:
                if (null == modifiedPasswordFragment || force) {
                    modifiedPasswordFragment = new ModifiedPasswordFragment();
                }
                baseFragment = modifiedPasswordFragment;
                break;
            // From this case on, every label refers to a named constant, so a changed constant
            // value changes the code callers must pass, with no edit needed here.
            case Agreement_Frament_Param:
                if (null == agreementFragment || force) {
                    agreementFragment = new AgreementFragment();
                }
                baseFragment = agreementFragment;
                break;
            case Error_Frament_Param:
                if (null == errorFragment || force) {
                    errorFragment = new ErrorFragment();
                }
                baseFragment = errorFragment;
                break;
            case OpenAccount_Frament_Param:
                if (null == openAccountFragment || force) {
                    openAccountFragment = new OpenAccountFragment();
                }
                baseFragment = openAccountFragment;
                break;
            case ForgetVerify_Frament_Param:
                if (null == forgetVerifyFragment || force) {
                    forgetVerifyFragment = new ForgetVerifyFragment();
                }
                baseFragment = forgetVerifyFragment;
                break;
            case RememberVerify_Frament_Param:
                if (null == rememberVerifyFragment || force) {
                    rememberVerifyFragment = new RememberVerifyFragment();
                }
                baseFragment = rememberVerifyFragment;
                break;
            case SetPassWordAgin_Frament_Param:
                if (null == setPassWordAginFragment || force) {
                    setPassWordAginFragment = new SetPassWordAginFragment();
                }
                baseFragment = setPassWordAginFragment;
                break;
            case VeriyPayCode_Frament_Param:
                if (null == verifyPayCodeFragment || force) {
                    verifyPayCodeFragment = new VerifyPayCodeFragment();
                }
                baseFragment = verifyPayCodeFragment;
                break;
            case Card_Fragment_Parm:
                if (null == cardFragment || force) {
                    cardFragment = new CardFragment();
                }
                baseFragment = cardFragment;
                break;
            case Balance_Fragment_Parm:
                if (null == balanceFragment || force) {
                    balanceFragment = new BalanceFragment();
                }
                baseFragment = balanceFragment;
                break;
            case Balance_Detail_Fragment_Parm:
                if (null == balanceDetailFragment || force) {
                    balanceDetailFragment = new BalanceDetailFragment();
                }
                baseFragment = balanceDetailFragment;
                break;
            case WithDraw_BindCard_Fragment_Parm:
                if (null == withDrawBindCardFragment || force) {
                    withDrawBindCardFragment = new WithDrawBindCardFragment();
                }
                baseFragment = withDrawBindCardFragment;
                break;
            case Verify_Status_Fragment_Parm:
                if (null == verifyStatusFragment || force) {
                    verifyStatusFragment = new VerifyStatusFragment();
                }
                baseFragment = verifyStatusFragment;
                break;
            case New_SelectPay_Fragment_Parm:
                if (null == newSelectPayFragment || force) {
                    newSelectPayFragment = new NewSelectPayFragment();
                }
                baseFragment = newSelectPayFragment;
                break;
            case Select_PayTools_Fragment_Parm:
                if (null == selectPayToolsFragment || force) {
                    selectPayToolsFragment = new SelectPayToolsFragment();
                }
                baseFragment = selectPayToolsFragment;
                break;
            case Input_PayPsw_Fragment_Parm:
                if (null == inputPayPswFragment || force) {
                    inputPayPswFragment = new InputPayPswFragment();
                }
                baseFragment = inputPayPswFragment;
                break;
            case Pay_Result_Fragment_Parm:
                if (null == payResultFragment || force) {
                    payResultFragment = new PayResultFragment();
                }
                baseFragment = payResultFragment;
                break;
            case RealNameAuth_Fragment_Parm:
                if (null == realNameAuthFragment || force) {
                    realNameAuthFragment = new RealNameAuthFragment();
                }
                baseFragment = realNameAuthFragment;
                break;
            // 9009 is far outside the 1000 to 1631 range of the other codes but is handled like
            // any other case, since a switch only compares values for equality.
            case SelectCardType_Frament_Param:
                if (null == selectCardTypeFragment || force) {
                    selectCardTypeFragment = new SelectCardTypeFragment();
                }
                baseFragment = selectCardTypeFragment;
                break;
            case SetPassWord_Frament_Param:
                if (null == setPassWordFragment || force) {
                    setPassWordFragment = new SetPassWordFragment();
                }
                baseFragment = setPassWordFragment;
                break;
            case Offline_PayFragment_Parm:
                if (null == offLinePayFragment || force) {
                    offLinePayFragment = new OffLinePayFragment();
                }
                baseFragment = offLinePayFragment;
                break;
            case Offline_PayFragment_Result_Fragment_Parm:
                if (null == offLinePayResultFragment || force) {
                    offLinePayResultFragment = new OffLinePayResultFragment();
                }
                baseFragment = offLinePayResultFragment;
                break;
            case Card_Detial_fragment_Parm:
                if (null == cardDetailFragment || force) {
                    cardDetailFragment = new CardDetailFragment();
                }
                baseFragment = cardDetailFragment;
                break;
            case Verify_PayPwd_fragment_Parm:
                if (null == verifyPayPwdFragment || force) {
                    verifyPayPwdFragment = new VerifyPayPwdFragment();
                }
                baseFragment = verifyPayPwdFragment;
                break;
            // The codes 2002 to 8008 repeat one digit pattern, and each maps to its own fragment
            // field just like the lower codes.
            case BindCard_Fragment_Param:
                if (null == bindCardFragment || force) {
                    bindCardFragment = new BindCardFragment();
                }
                baseFragment = bindCardFragment;
                break;
            case BindVerify_Fragment_Param:
                if (null == bindVerifyFragment || force) {
                    bindVerifyFragment = new BindVerifyFragment();
                }
                baseFragment = bindVerifyFragment;
                break;
            case RechargeResult_Fragment_Param:
                if (null == rechargeResultFragment || force) {
                    rechargeResultFragment = new RechargeResultFragment();
                }
                baseFragment = rechargeResultFragment;
                break;
            case SelectCard_Fragment_Param:
                if (null == selectCardFragment || force) {
                    selectCardFragment = new SelectCardFragment();
                }
                baseFragment = selectCardFragment;
                break;
            case VerifyPay_Fragment_Param:
                if (null == verifyPayFragment || force) {
                    verifyPayFragment = new VerifyPayFragment();
                }
                baseFragment = verifyPayFragment;
                break;
            case VerifyPayPassWord_Fragment_Param:
                if (null == verifyPayPassWordFragment || force) {
                    verifyPayPassWordFragment = new VerifyPayPassWordFragment();
                }
                baseFragment = verifyPayPassWordFragment;
                break;
            case WithdrawResult_Fragment_Param:
                if (null == withdrawResultFragment || force) {
                    withdrawResultFragment = new WithdrawResultFragment();
                }
                baseFragment = withdrawResultFragment;
                break;
            // An unrecognised code changes nothing, so the method returns the fragment chosen by
            // the previous call. If no earlier call has matched a case, it returns null.
            default:
                break;
        }
        // The caller gets the cached object itself. Two calls with the same code and force=false
        // return the same reference, so changes made to it are seen by every later caller.
        return baseFragment;
    }
}
