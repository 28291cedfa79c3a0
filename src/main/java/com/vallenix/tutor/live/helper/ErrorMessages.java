/*
 * Maps concatenated numeric error codes to dialog texts (a message plus confirm and cancel button
 * labels) and builds a fresh ErrorMessage for each lookup. A static block fills the table once at
 * class load. getErrorMessage then picks one of four shapes: a fallback for unknown codes, an
 * unchanged copy for "-1000", a minutes-formatted text for "40916", or the stored text with the
 * third number appended. setAutoCloseMillis changes a shared static value that only the "40916"
 * text reads, so the change shows on later lookups.
 */
package com.vallenix.tutor.live.helper;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Filled only in the static block. Its values are single shared instances, which
     * getErrorMessage tells apart by reference and never hands out directly.
     */
    private static final Map<String, ErrorMessage> errorMessages = new HashMap<>();
    /**
     * Defaults to 30 * 60 * 1000 = 1,800,000 ms, which the "40916" message shows as 30 minutes.
     */
    private static long autoCloseMillis = 30 * 60 * 1000;

    static {
        // Entries with a null cancel text carry only a confirm label. Every stored message except
        // those for "-1000" and "40916" ends with an open parenthesis and a code, so
        // getErrorMessage can append "." plus error3 and the closing parenthesis.
        errorMessages.put("-1000", new ErrorMessage("获取服务器列表失败", "退出", "重试"));

        errorMessages.put("3001", new ErrorMessage("教室连接失败，请检查网络（错误码：30001", "退出教室", "重新连接"));
        errorMessages.put("3002", new ErrorMessage("教室连接失败，请检查网络（错误码：30002", "退出教室", "重新连接"));
        errorMessages.put("3003", new ErrorMessage("教室连接失败，请检查网络（错误码：30003", "退出教室", "重新连接"));
        errorMessages.put("3004", new ErrorMessage("音视频身份验证失败（错误码：30004", "退出教室", "重新连接"));

        errorMessages.put("4001", new ErrorMessage("教室连接失败，请检查网络（错误码：40001", "退出教室", "重新连接"));
        errorMessages.put("4002", new ErrorMessage("教室连接失败，请检查网络（错误码：40002", "退出教室", "重新连接"));
        errorMessages.put("4003", new ErrorMessage("教室连接失败，请检查网络（错误码：40003", "退出教室", "重新连接"));
        errorMessages.put("4004", new ErrorMessage("教室连接失败，请检查网络（错误码：40004", "退出教室", "重新连接"));
        errorMessages.put("4011", new ErrorMessage("当前版本过低，请升级后重试（错误码：40101", "我知道了", null));
        errorMessages.put("4012", new ErrorMessage("身份验证失败（错误码：40102", "我知道了", null));
        errorMessages.put("4013", new ErrorMessage("身份验证失败（错误码：40103", "我知道了", null));
        errorMessages.put("4014", new ErrorMessage("课程已结束，你可以在课后观看回放（错误码：40104", "我知道了", null));
        errorMessages.put("4015", new ErrorMessage("教室尚未开放，请稍后再进入教室（错误码：40105", "我知道了", null));
        errorMessages.put("4016", new ErrorMessage("10分钟内老师没有开课，教室已关闭（错误码：40106", "我知道了", null));
        errorMessages.put("4017", new ErrorMessage("同一帐号正在作为老师上课，无法进入教室（错误码：40107", "我知道了", null));

        errorMessages.put("4020", new ErrorMessage("教室连接失败，请检查网络（错误码：40200", "退出教室", "重新连接"));
        errorMessages.put("4030", new ErrorMessage("教室连接失败，请检查网络（错误码：40300", "退出教室", "重新连接"));

        errorMessages.put("4070", new ErrorMessage("教室连接失败，请检查网络（错误码：40700", "退出教室", "重新连接"));
        errorMessages.put("4071", new ErrorMessage("教室连接失败，请检查网络（错误码：40701", "退出教室", "重新连接"));
        errorMessages.put("4072", new ErrorMessage("教室连接失败，请检查网络（错误码：40702", "退出教室", "重新连接"));
        errorMessages.put("4073", new ErrorMessage("教室连接失败，请检查网络（错误码：40703", "退出教室", "重新连接"));
        errorMessages.put("4074", new ErrorMessage("教室连接失败，请检查网络（错误码：40704", "退出教室", "重新连接"));
        errorMessages.put("4075", new ErrorMessage("教室连接失败，请检查网络（错误码：40705", "退出教室", "重新连接"));
        errorMessages.put("4076", new ErrorMessage("教室连接失败，请检查网络（错误码：40706", "退出教室", "重新连接"));
        errorMessages.put("4077", new ErrorMessage("教室连接失败，请检查网络（错误码：40707", "退出教室", "重新连接"));
        errorMessages.put("4078", new ErrorMessage("教室连接失败，请检查网络（错误码：40708", "退出教室", "重新连接"));

        errorMessages.put("4090", new ErrorMessage("同一帐号已在其他设备登录（错误码：40900", "我知道了", null));
        errorMessages.put("4091", new ErrorMessage("同一帐号已在其他设备登录（错误码：40901", "我知道了", null));
        errorMessages.put("4092", new ErrorMessage("同一帐号已在其他设备登录（错误码：40902", "我知道了", null));
        errorMessages.put("4093", new ErrorMessage("同一帐号已在其他设备登录（错误码：40903", "我知道了", null));
        errorMessages.put("4094", new ErrorMessage("网络异常，请重新进入教室（错误码：40904", "我知道了", null));
        errorMessages.put("4095", new ErrorMessage("网络异常，请重新进入教室（错误码：40905", "我知道了", null));
        errorMessages.put("4096", new ErrorMessage("同一帐号已在其他设备登录（错误码：40906", "我知道了", null));
        errorMessages.put("40910", new ErrorMessage("教室连接已断开（错误码：40910", "我知道了", null));
        errorMessages.put("40911", new ErrorMessage("教室连接已断开（错误码：40911", "我知道了", null));
        errorMessages.put("40912", new ErrorMessage("教室已自动关闭，你可以在课后观看回放（错误码：40912", "我知道了", null));
        errorMessages.put("40913", new ErrorMessage("教室已自动关闭（错误码：40913", "我知道了", null));
        errorMessages.put("40914", new ErrorMessage("教室已关闭（错误码：40914", "我知道了", null));
        errorMessages.put("40915", new ErrorMessage("教室已关闭（错误码：40915", "我知道了", null));
        // Holds a %d placeholder instead of a code; getErrorMessage fills it with autoCloseMillis
        // in whole minutes, so 90,000 ms reads as 1.
        errorMessages.put("40916", new ErrorMessage("已拖堂%d分钟，教室自动关闭", "我知道了", null));
        errorMessages.put("40917", new ErrorMessage("你已被班主任移除教室（错误码：40917", "我知道了", null));

        errorMessages.put("5001", new ErrorMessage("教室连接已断开（错误码：50001", "退出教室", "重新连接"));
        errorMessages.put("5002", new ErrorMessage("教室连接已断开（错误码：50002", "退出教室", "重新连接"));

        errorMessages.put("6000", new ErrorMessage("回放获取失败（错误码：60000", "退出教室", "重新连接"));

        errorMessages.put("7000", new ErrorMessage("创建引擎失败（错误码：70000", "退出教室", "重新连接"));

        errorMessages.put("1001", new ErrorMessage("获取课件失败，请检查网络（错误码：1001", "退出教室", "重新连接"));
        errorMessages.put("10001", new ErrorMessage("老师未上传课件，无法正常上课（错误码：10001", "退出教室", "重新连接"));
    }

    public static void setAutoCloseMillis(long autoCloseMillis) {
        // Negative input is clamped to 0, so the "40916" message then reads 0 minutes.
        ErrorMessages.autoCloseMillis = Math.max(autoCloseMillis, 0);
    }

    public static ErrorMessage getErrorMessage(int error1, int error2, int error3) {
        // The numbers are joined without a separator, so (40, 11) and (401, 1) both give the key
        // "4011". error3 never takes part in the key.
        String errorCode = String.format("%d%d", error1, error2);
        ErrorMessage errorMessage = errorMessages.get(errorCode);
        if (errorMessage == null) {
            // For an unknown key, e.g. (9, 9, 5), the key "99" is absent, so the text carries
            // "99.5" and the buttons match the "-1000" entry.
            errorMessage = new ErrorMessage(String.format("未知错误（错误码：%s.%s）。", errorCode, String.valueOf(error3)), "退出", "重试");
        } else if (errorMessage == errorMessages.get("-1000")) {
            // The identity check works because each map value is one stored instance. This text
            // has no code suffix, so it is copied unchanged and error3 is dropped.
            errorMessage = new ErrorMessage(errorMessage.message, errorMessage.confirmText, errorMessage.cancelText);
        } else if (errorMessage == errorMessages.get("40916")) {
            // the message template takes the overtime in minutes
            errorMessage = new ErrorMessage(String.format(errorMessage.message, autoCloseMillis / (60 * 1000)), errorMessage.confirmText, errorMessage.cancelText);
        } else {
            // E.g. (30, 1, 7) finds the key "3001" and appends ".7）。" to its stored text, which
            // closes the parenthesis the stored text left open.
            errorMessage = new ErrorMessage(String.format("%s.%s）。", errorMessage.message, String.valueOf(error3)), errorMessage.confirmText, errorMessage.cancelText);
        }
        // Each branch returns a new object, so callers may reassign the non-final message field
        // without altering the table.
        return errorMessage;
    }

    /**
     * Plain holder for one dialog's texts. message stays assignable while both button labels are
     * final.
     */
    public static class ErrorMessage {
        public String message;
        public final String confirmText;
        public final String cancelText;

        public ErrorMessage(String message, String confirmText, String cancelTexts) {
            this.message = message;
            this.confirmText = confirmText;
            this.cancelText = cancelTexts;
        }

    }

}
