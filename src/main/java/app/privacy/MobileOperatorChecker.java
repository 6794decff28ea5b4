/*
 * Decides whether a SIM in the MOBILE category is present. It checks slot 0 and then slot 1
 * through SimCardUtils, and finally the default SIM code from TelephonyManager, mapping each code
 * to OperatorEnum with operatorFromCode. The first match returns true; below API 22, or without a
 * telephony service, the result is false.
 */
package app.privacy;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.OperatorEnum;
import com.velnodex.base.utils.LogUtils2;

/**
 * 用于根据 SIM 卡信息判断注册运营商的工具类
 *
 * 提供方法判断当前设备是否使用的是中国移动的 SIM 卡
 */
public class MobileOperatorChecker {

    /**
     * 判断当前设备是否使用的是中国移动的 SIM 卡
     *
     * <p>依次检测卡槽1、卡槽2的运营商，最后检测系统默认SIM卡的运营商。</p>
     *
     * <p>只返回<strong>中国移动</strong>的判断结果，其它运营商一律返回false。</p>
     *
     * @return true 表示检测到中国移动SIM卡，false 表示未检测到(包括未插卡、其它运营商、系统版本过低等情况)
     */
    public static boolean isChinaMobileSim() {
        // LOLLIPOP_MR1 is API 22; older releases report no match and are not queried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) AppConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the method returns false before any slot is checked.
        if (telephonyManager == null) {
            return false;
        }

        // 检测双卡设备，分别获取SIM1和SIM2运营商
        boolean isSimActive1 = SimCardUtils.isSimActive(AppConfig.getInstance().getContext(), 0);
        LogUtils2.info("SimCardUtils", "SIM CARD 1 " + isSimActive1);
        // An inactive slot is skipped without reading its operator.
        if (isSimActive1) {
            String operatorName1 = SimCardUtils.getSimOperator(AppConfig.getInstance().getContext(), 0);
            LogUtils2.info("SimCardUtils", "SIM CARD operatorName 1 " + operatorName1);
            // The first match wins, so slot 1 is not queried when slot 0 already matches.
            if (operatorFromCode(operatorName1) == OperatorEnum.MOBILE) {
                return true;
            }
        }

        boolean isSimActive2 = SimCardUtils.isSimActive(AppConfig.getInstance().getContext(), 1);
        LogUtils2.info("SimCardUtils", "SIM CARD 2 " + isSimActive2);
        if (isSimActive2) {
            String operatorName2 = SimCardUtils.getSimOperator(AppConfig.getInstance().getContext(), 1);
            LogUtils2.info("SimCardUtils", "SIM CARD operatorName 2 " + operatorName2);
            if (operatorFromCode(operatorName2) == OperatorEnum.MOBILE) {
                return true;
            }
        }

        // 最后考量是否为系统默认卡运营商
        return operatorFromCode(telephonyManager.getSimOperator()) == OperatorEnum.MOBILE;
    }

    /**
     * 根据 SIM 卡运营商代码获取运营商的类别枚举
     *
     * @param operator SIM卡国家码和运营商代码
     * @return OperatorEnum 枚举实例
     */
    public static OperatorEnum operatorFromCode(String operator) {
        // Null and empty both map to UNKNOWN, which keeps null out of the String switch, where it
        // would throw.
        if (operator == null || "".equals(operator)) {
            return OperatorEnum.UNKNOWN;
        }
        // Codes are matched as exact strings, so any unlisted value, including one with extra
        // whitespace, maps to UNKNOWN.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46008":
                return OperatorEnum.MOBILE;

            case "46001":
            case "46006":
            case "46009":
                return OperatorEnum.UNICOM;

            case "46003":
            case "46005":
            case "46011":
                return OperatorEnum.TELECOM;

            default:
                return OperatorEnum.UNKNOWN;
        }
    }

}
