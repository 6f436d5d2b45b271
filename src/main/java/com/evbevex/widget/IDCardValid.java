/*
 * Validates an 18-character identity number against its last check character and reads a parity
 * flag from its 17th character; main runs both checks on a sample.
 */
package com.evbevex.widget;

public class IDCardValid {
    
    // 每位加权因子
    private static int Wi[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    // 第18位校检码
    private static String Vi[] = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * 功能：判断输入的身份证号码是否合法
     */
    public static boolean isValidIDCard(String idNum) {
        if (idNum == null || "".equals(idNum))
            return false;
        if (idNum.length() != 18)
            return false;
        // The first 17 characters must parse as a number before the digit loop uses them.
        String num = idNum.substring(0, 17);
        try {
            Long.parseLong(num);
        } catch (NumberFormatException e) {
            return false;
        }
        int verify = 0;
        for (int i = 0; i < 17; i++)
            verify += Wi[i] * Integer.parseInt(idNum.substring(i, i + 1));
        // The sum mod 11 gives an index from 0 to 10 into Vi. For the sample in main, the weighted
        // sum is 108, 108 % 11 = 9, and Vi[9] is "3", which matches its last character.
        verify = verify % 11;
        String verifyFlag = idNum.substring(17, 18);
        // equalsIgnoreCase lets a lowercase x match "X".
        if (Vi[verify].equalsIgnoreCase(verifyFlag))
            return true;
        else
            return false;
    }

    /**
     * 功能：返回输入的身份证号的性别 性别按照用户身份证号的倒数第二位数字判断，奇数为男，偶数为女。
     */
    public static boolean isMale(String idNum) {
        // Expects input that isValidIDCard has already accepted; shorter or non-digit input
        // throws.
        int sex = Integer.parseInt(idNum.substring(16, 17));
        if (sex % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }
    
    public static void main(String args[]) {
        final String id = "110101199001010023";
        boolean validId = isValidIDCard(id);
        System.out.println(validId ? "身份证号合法" : "身份证号非法");
        if (validId) {
            boolean isMale = isMale(id); 
            System.out.println(isMale ? "男" : "女");
        }
    }
}
