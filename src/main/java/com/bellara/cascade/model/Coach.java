/*
 * Carries a coach's profile, school, pricing, ratings, location and sign-up details as public
 * fields. Its one method reports whether the stored coordinates are usable.
 */
package com.bellara.cascade.model;

import java.util.List;

public class Coach {

    public int id;

    public int teacherId;

    public String teacherName;

    public int schoolId;

    public String schoolName;

    public int teacherLevel;

    public String imageUrl;

    public int age;

    public float teacherScore;

    public double latitude;

    public double longitude;

    public String content;

    public String resume;

    public float evaluationScore;

    /**
     * Price is a boxed Double, so it can be null when absent, unlike the primitive score and count
     * fields, which default to 0.
     */
    public Double price;

    public String address;

    public String carType;

    public String trainSpace;

    public int evaluationCount;

    public List<String> introduceImages;

    public int productId;

    //教练员是否被关注 0-没有 1-有
    public int attentionId;

    public int oldSchoolId;

    //学员报名需要的字段:身份证 姓名 电话
    public String idNumber;

    public String name;

    public String telephone;

    //  保留价
    public Double discountPrice;

    // 垂询价
    public String regPrice;

    // 投诉次数
    public int complaintCount;

    // 限时教学
    public int teachLimit;

    public int biddingId;

    public String biddingTime;

    public String mailbox;

    public String cardNumber;

    public String teachTimeOut;

    public String vipTimeLimitString;

    public String vip;

    public String sex;

    /**
     * 经纬度是否有效
     *
     * @return true 有效 false 无效
     */
    public boolean invalid() {
        // True only when both coordinates are nonzero. Unset doubles default to 0, so a coach with
        // no location yields false, and so does latitude 0 with longitude 116.4.
        return longitude != 0 && latitude != 0;

    }

}
