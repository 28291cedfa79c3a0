/*
 * Classifies login names as email, mobile or invalid, and checks sign-up input. The password pair
 * is checked, with each failure shown as a toast, and then RSA-encrypted. A nickname is checked
 * for emptiness, allowed characters and length, then screened against a comma-separated asset word
 * list. validateNickname calls getNicknameError, which hands off to checkNicknameFormat, and the
 * word list is read only after those checks pass. Password failures return null after a toast;
 * nickname failures return a message string, and null means the nickname passed.
 */
package com.bramenia.tutor.module.userStart.login.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.RsaEncryptor;
import com.bramenia.android.common.util.StreamUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.widget.business.AccountValidator;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.R;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 账号验证帮助类
 */
public class AccountHelper
{
    public enum AccountType
    {
        EMAIL, MOBILE, INVALID
    }

    /**
     * matches() needs the whole name to be digits, with at least one; any length counts, so "12"
     * is MOBILE.
     */
    private static final Pattern digitPattern = Pattern.compile("\\d+");
    /**
     * Each pattern is matched against a one-character string in checkNicknameFormat, so each tests
     * a single character.
     */
    private static final Pattern alphanumericPattern = Pattern.compile("[a-zA-Z0-9]");
    private static final Pattern separatorPattern = Pattern.compile("_|-");
    /**
     * Characters in this range count double toward the 16-unit nickname limit.
     */
    private static final Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");

    /**
     * 判断用户名是邮箱还是手机
     * @param accountName 用户名
     * @return 邮箱或手机或无效
     */
    public static AccountType detectAccountType(String accountName)
    {
        // The "@" test runs first, so "138@x" is EMAIL despite its digits; a null name throws
        // NullPointerException.
        if (accountName.contains("@"))
        {
            return AccountType.EMAIL;
        }
        else if (digitPattern.matcher(accountName).matches())
        {
            return AccountType.MOBILE;
        }
        else
        {
            // Covers anything else, such as "abc" or the empty string, since \d+ needs at least
            // one digit.
            return AccountType.INVALID;
        }
    }

    /**
     * 验证密码，并且进行加密
     * <li> 不能为空 </li>
     * <li> 两次输入的密码必须一致 </li>
     * @param context 上下文
     * @param password 密码字段
     * @param verifyPassword 确认密码字段
     * @return 加密后的密码，验证失败时返回 null
     */
    public static String validateAndEncryptPassword(Context context, String password, String verifyPassword)
    {
        // 密码校验
        String passwordErrorMsg = AccountValidator.checkPassword(context, password);
        // A non-empty validator message means failure; callers must treat any null result as
        // failure.
        if (!TextUtils.isEmpty(passwordErrorMsg))
        {
            ToastUtils.show(context, passwordErrorMsg);
            return null;
        }
        // 密码是否为空
        if (StringUtils.isBlank(password))
        {
            // Reached only when the validator returned no message.
            ToastUtils.show(context, ResourceUtils.getString(R.string.tutor_tip_password_not_set));
            return null;
        }
        // 验证密码是否一致
        if (!TextUtils.equals(password, verifyPassword))
        {
            // A null password was already rejected above, so two nulls never reach this
            // comparison.
            ToastUtils.show(context, ResourceUtils.getString(R.string.tutor_tip_password_different));
            return null;
        }
        // 加密
        try
        {
            // Reached only after all three checks pass.
            return RsaEncryptor.encrypt(password);
        }
        catch (Exception e)
        {
            // Encryption failure is only logged, so no toast is shown while the caller still gets
            // null.
            Logger2.error(AccountHelper.class, "WTF", e);
            return null;
        }
    }

    /**
     * 验证昵称
     * @param nickname 昵称
     * @return 错误信息
     */
    public static String validateNickname(String nickname)
    {
        // Uses the application context because the method takes none.
        Context context = ApplicationHelper.getContext();
        String errmsg = getNicknameError(context, nickname);
        // Format errors return before the asset is read.
        if (!TextUtils.isEmpty(errmsg))
        {
            return errmsg;
        }

        // 过滤敏感词
        String sword_list;
        try
        {
            // Read on every call and split on commas with no trimming, so spaces around entries
            // stay part of each word.
            sword_list = StreamUtils.readString(context.getAssets().open("forbidden_words"));
            for (String sword : sword_list.split(","))
            {
                // contains is case-sensitive, so word "abc" rejects "xabcx" and, through
                // equalsIgnoreCase, "ABC", but not "xABCx".
                if (nickname.contains(sword) || sword.equalsIgnoreCase(nickname))
                {
                    return ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_contain_sensitive_words);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // errmsg is null here, so a missing asset lets the nickname pass unscreened.
            return errmsg;
        }

        // 验证通过
        errmsg = null;

        return errmsg;
    }

    private static String getNicknameError(Context context, String nickname)
    {
        // This empty message is returned before checkNicknameFormat runs.
        if (TextUtils.isEmpty(nickname))
        {
            return context.getString(R.string.tutor_tip_nick_empty);
        }

        return checkNicknameFormat(nickname);
    }

    /**
     * 验证昵称, 汉字算2个字符, 最多8个汉字, 总长度不超过16个字符
     */
    private static String checkNicknameFormat(String nickname)
    {
        if (TextUtils.isEmpty(nickname))
        {
            return ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_not_empty);
        }

        boolean nicknameError = false;
        int length = nickname.length();
        int chineseLength = 0;
        int alphanumericLength = 0;
        int separatorLength = 0;
        for (int i = 0; i < length; i++)
        {
            // A character outside the BMP, such as an emoji, is two chars, and each fails every
            // pattern.
            String c = nickname.charAt(i) + "";// 转成字符串才能用Pattern
            if (chinesePattern.matcher(c).matches())
            {
                chineseLength += 1;
            }
            else if (alphanumericPattern.matcher(c).matches())
            {
                alphanumericLength += 1;
            }
            else if (separatorPattern.matcher(c).matches())
            {
                separatorLength += 1;
            }
            else
            {
                // The loop keeps counting, so length errors are reported ahead of bad characters.
                nicknameError = true;
            }
        }

        if (chineseLength > 8)
        {
            // Nine Chinese characters fail here, whatever else the nickname contains.
            return ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_length_exceed);
        }
        else if (chineseLength * 2 + alphanumericLength + separatorLength > 16)
        {
            // Seven Chinese characters plus three letters give 14 + 3 = 17 > 16 and fail; eight
            // Chinese alone give 16 and pass. Invalid characters are not counted.
            return ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_length_exceed);
        }
        else if (nicknameError)
        {
            // Reported only when the length is within limits.
            return ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_not_correct);
        }
        return null;
    }
}
