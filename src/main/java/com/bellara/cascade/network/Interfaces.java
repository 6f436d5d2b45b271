/*
 * Builds request URLs for a remote HTTP service and reads single values out of JSON response text.
 * Each builder joins the current SERVER base, an endpoint path and a query string made from its
 * arguments, and returns that string without doing any network I/O itself. LoginUrl and
 * resetPassword pass their arguments through encodeParam; the other builders put their arguments
 * into the query text as given, with Java string conversion. Several builders share one endpoint
 * and differ only in which keys they send. The two parsing helpers at the end catch parse errors
 * and return a default value instead of throwing.
 */
package com.bellara.cascade.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every member is static, and no builder keeps state between calls. Each builder reads SERVER when
 * it is called, so a reassignment of SERVER applies to every URL built afterwards.
 */
public class Interfaces {
    /**
     * Public and non-final, so other code can reassign it at runtime. It is a separate base
     * address from SERVER and is not combined with it here.
     */
    public static String PAY_URL = "http://203.0.113.13/edrive_interface";
    /**
     * Base that every builder below prefixes. It already ends in the service path, so each
     * appended path starts with a slash and the base must not end with one. Because the field is
     * public, static and non-final, reassigning it changes all later URLs, while strings built
     * earlier keep the old base.
     */
    public static String SERVER = "http://192.168.1.11:8080/car/app/service";

    /**
     * Login URL with both values percent-encoded. Example: account "a b" and passwd "p&q" give
     * SERVER + "/login.do?account=a+b&passwd=p%26q". The "&" inside the password stays part of its
     * value and does not start a new parameter.
     */
    public static String LoginUrl(String account, String passwd) {
        return SERVER + "/login.do?account=" + encodeParam(account) + "&passwd=" + encodeParam(passwd);
    }

    /**
     * Builds the password-reset URL. It encodes both values through encodeParam in the same way as
     * LoginUrl, so spaces, "&" and "=" inside id or passwd cannot break the query.
     */
    public static String resetPassword(String id, String passwd) {
        return SERVER + "/resetPasswd.do?id=" + encodeParam(id) + "&passwd=" + encodeParam(passwd);
    }

    /**
     * Turns one value into query-safe text. String.valueOf runs first, so a null argument becomes
     * the four letters null and is encoded as that text instead of throwing.
     */
    private static String encodeParam(String value) {
        try {
            // URLEncoder uses form encoding: a space becomes "+", letters, digits and ".-*_" stay
            // as they are, and every other character becomes %XX bytes of its UTF-8 form. For
            // example, "é" becomes "%C3%A9".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only satisfies the checked
            // exception that this URLEncoder overload declares. Wrapping it keeps encodeParam free
            // of a throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Forum list URL with the app type as its only parameter. For example, appType 2 gives SERVER
     * + "/forumList.do?appType=2". Negative values keep their minus sign.
     */
    public static String exchangeCenter(int appType) {
        return SERVER + "/forumList.do?appType=" + appType;
    }

    // 车主个人信息登记
    public static String registerMaster(String account,
                                        String password, String headImgPath, String nickName,
                                        String userName, String mobile, String licenseNo, int model,
                                        String brand, String area, String registerDate,
                                        String drivingLicenseNo, String drivingLicenseImg,
                                        String driverLicenseNo, String driverLicenseImg,
                                        String operationLicenseNo, String operationLicenseImg,
                                        String idNo, String idNoImg, int deposit, String intro,
                                        int operationNature, String carDepartment, double seatAmount,
                                        String referralCode, int appType) {

        // Values follow the parameter order of the signature. String arguments are inserted as
        // written, and a null one appears as the text null. The int values appear in decimal, and
        // seatAmount is a double, so 7 appears as "7.0" and 7.5 as "7.5". Several register
        // builders target register.do. What separates their requests here is the set of keys and
        // the appType the caller passes.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&nickName="
                + nickName + "&userName=" + userName + "&mobile=" + mobile
                + "&licenseNo=" + licenseNo + "&model=" + model + "&brand="
                + brand + "&area=" + area + "&registerDate=" + registerDate
                + "&drivingLicenseNo=" + drivingLicenseNo
                + "&drivingLicenseImg=" + drivingLicenseImg
                + "&driverLicenseNo=" + driverLicenseNo + "&driverLicenseImg="
                + driverLicenseImg + "&operationLicenseNo="
                + operationLicenseNo + "&operationLicenseImg="
                + operationLicenseImg + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&deposit=" + deposit + "&intro=" + intro
                + "&operationNature=" + operationNature + "&carDepartment="
                + carDepartment + "&seatAmount=" + seatAmount
                + "&referralCode=" + referralCode + "&appType=" + appType;
    }

    // 添加车辆信息
    public static String addCar(String id, String account,
                                String password, String headImgPath, String nickName,
                                String userName, String mobile, String licenseNo, int model,
                                String brand, String area, String registerDate,
                                String drivingLicenseNo, String drivingLicenseImg,
                                String driverLicenseNo, String driverLicenseImg,
                                String operationLicenseNo, String operationLicenseImg,
                                String idNo, String idNoImg, int deposit, String intro,
                                int operationNature, String carDepartment, double seatAmount,
                                String referralCode, int appType) {

        // Uses the same keys and order as registerMaster, with id added in front, and sends them
        // to addCar.do instead of register.do. Any key added to the registration form has to be
        // added here separately, because the two strings are written out independently.
        return SERVER + "/addCar.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&userName=" + userName + "&mobile="
                + mobile + "&licenseNo=" + licenseNo + "&model=" + model
                + "&brand=" + brand + "&area=" + area + "&registerDate="
                + registerDate + "&drivingLicenseNo=" + drivingLicenseNo
                + "&drivingLicenseImg=" + drivingLicenseImg
                + "&driverLicenseNo=" + driverLicenseNo + "&driverLicenseImg="
                + driverLicenseImg + "&operationLicenseNo="
                + operationLicenseNo + "&operationLicenseImg="
                + operationLicenseImg + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&deposit=" + deposit + "&intro=" + intro
                + "&operationNature=" + operationNature + "&carDepartment="
                + carDepartment + "&seatAmount=" + seatAmount
                + "&referralCode=" + referralCode + "&appType=" + appType;
    }

    // 更新车辆信息
    public static String updateCarData(String id, String account,
                                       String password, String headImgPath, String nickName,
                                       String userName, String mobile, String licenseNo, int model,
                                       String brand, String area, String registerDate,
                                       String drivingLicenseNo, String drivingLicenseImg,
                                       String driverLicenseNo, String driverLicenseImg,
                                       String operationLicenseNo, String operationLicenseImg,
                                       String idNo, String idNoImg, int deposit, String intro,
                                       int operationNature, String carDepartment, double seatAmount,
                                       String referralCode, int appType) {

        // Sends the car fields to updateUserInfo.do, not to a car-specific path, with id first.
        // The remaining keys and their order match addCar. As elsewhere, seatAmount is written as
        // a double, for example "4.0".
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&userName=" + userName + "&mobile="
                + mobile + "&licenseNo=" + licenseNo + "&model=" + model
                + "&brand=" + brand + "&area=" + area + "&registerDate="
                + registerDate + "&drivingLicenseNo=" + drivingLicenseNo
                + "&drivingLicenseImg=" + drivingLicenseImg
                + "&driverLicenseNo=" + driverLicenseNo + "&driverLicenseImg="
                + driverLicenseImg + "&operationLicenseNo="
                + operationLicenseNo + "&operationLicenseImg="
                + operationLicenseImg + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&deposit=" + deposit + "&intro=" + intro
                + "&operationNature=" + operationNature + "&carDepartment="
                + carDepartment + "&seatAmount=" + seatAmount
                + "&referralCode=" + referralCode + "&appType=" + appType;
    }

    // 车主信息更新
    public static String updateMaster(String id, String account,
                                      String password, String headImgPath, String nickName,
                                      String userName, String mobile, String licenseNo, int model,
                                      String brand, String area, String registerDate,
                                      String drivingLicenseNo, String drivingLicenseImg,
                                      String driverLicenseNo, String driverLicenseImg,
                                      String operationLicenseNo, String operationLicenseImg,
                                      String idNo, String idNoImg, int deposit, String intro,
                                      int operationNature, String carDepartment, double seatAmount,
                                      String referralCode, int appType) {

        // Given the same arguments, this builds exactly the same URL as updateCarData: the same
        // path, keys and order. A change to one string leaves the other unchanged.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&userName=" + userName + "&mobile="
                + mobile + "&licenseNo=" + licenseNo + "&model=" + model
                + "&brand=" + brand + "&area=" + area + "&registerDate="
                + registerDate + "&drivingLicenseNo=" + drivingLicenseNo
                + "&drivingLicenseImg=" + drivingLicenseImg
                + "&driverLicenseNo=" + driverLicenseNo + "&driverLicenseImg="
                + driverLicenseImg + "&operationLicenseNo="
                + operationLicenseNo + "&operationLicenseImg="
                + operationLicenseImg + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&deposit=" + deposit + "&intro=" + intro
                + "&operationNature=" + operationNature + "&carDepartment="
                + carDepartment + "&seatAmount=" + seatAmount
                + "&referralCode=" + referralCode + "&appType=" + appType;
    }

    // 个人会员信息登记
    public static String registerPersonal(String account,
                                          String password, String headImgPath, String nickName,
                                          String userName, int gender, String phone, String mobile,
                                          String qq, String area, String idNo, String idNoImg,
                                          String intro, String referralCode, int appType) {
        // Personal registration uses a smaller key set than the car owner form. It adds gender as
        // a decimal int together with phone and qq, and has no licence, deposit or seat fields. A
        // null value, such as an empty qq passed as null, is sent as the text null.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&nickName="
                + nickName + "&userName=" + userName + "&gender=" + gender
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&idNo=" + idNo + "&idNoImg=" + idNoImg
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 领隊-导购注册
    public static String registerGuider(String account,
                                        String password, String headImgPath, String nickName,
                                        String userName, int gender, int leadAge, String mobile,
                                        String qq, String area, String language, String level,
                                        String adeptLine, String adeptNation, int haveLead,
                                        int deposit, String idNo, String idNoImg,
                                        String guideLicenseNo, String guideLicenseImg,
                                        String leadLicenseNo, String leadLicenseImg, String intro,
                                        String referralCode, int appType) {

        // Guide registration sends leadAge, haveLead and deposit as decimal ints. The text fields
        // language, level, adeptLine and adeptNation are inserted exactly as the caller built
        // them. If one of them holds several choices, their separator goes into the URL unchanged.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&nickName="
                + nickName + "&userName=" + userName + "&gender=" + gender
                + "&leadAge=" + leadAge + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&language=" + language + "&level=" + level
                + "&adeptLine=" + adeptLine + "&adeptNation=" + adeptNation
                + "&haveLead=" + haveLead + "&deposit=" + deposit + "&idNo="
                + idNo + "&idNoImg=" + idNoImg + "&guideLicenseNo="
                + guideLicenseNo + "&guideLicenseImg=" + guideLicenseImg
                + "&leadLicenseNo=" + leadLicenseNo + "&leadLicenseImg="
                + leadLicenseImg + "&intro=" + intro + "&referralCode="
                + referralCode + "&appType=" + appType;
    }

    // 领隊-導購信息更新
    public static String updateGuiderData(String id, String account,
                                          String password, String headImgPath, String nickName,
                                          String userName, int gender, int leadAge, String mobile,
                                          String qq, String area, String language, String level,
                                          String adeptLine, String adeptNation, int haveLead,
                                          int deposit, String idNo, String idNoImg,
                                          String guideLicenseNo, String guideLicenseImg,
                                          String leadLicenseNo, String leadLicenseImg, String intro,
                                          String referralCode, int appType, int age) {

        // Mirrors registerGuider but goes to updateUserInfo.do with id first. It also appends an
        // age key at the very end, which the registration URL does not send. The age value comes
        // from the last parameter, so callers must supply it even when only other fields change.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&userName=" + userName + "&gender="
                + gender + "&leadAge=" + leadAge + "&mobile=" + mobile
                + "&qq=" + qq + "&area=" + area + "&language=" + language
                + "&level=" + level + "&adeptLine=" + adeptLine
                + "&adeptNation=" + adeptNation + "&haveLead=" + haveLead
                + "&deposit=" + deposit + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&guideLicenseNo=" + guideLicenseNo
                + "&guideLicenseImg=" + guideLicenseImg + "&leadLicenseNo="
                + leadLicenseNo + "&leadLicenseImg=" + leadLicenseImg
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType + "&age=" + age;
    }

    // 车队信息
    public static String registerCarTeam(String account,
                                         String password, String headImgPath, String userName,
                                         String contactName, String phone, String mobile, String qq,
                                         String area, String chargeName, String chargePhone,
                                         String chargeMobile, String chargeqq, String chargeIdNo,
                                         String chargeIdFrontImg, String businessAddress,
                                         int deposit, String intro, String referralCode, int appType) {

        // Car team registration uses userName, not nickName. The charge* keys describe a second
        // person alongside the contact fields. deposit is the only int besides appType.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&userName="
                + userName + "&contactName=" + contactName + "&phone=" + phone
                + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area
                + "&chargeName=" + chargeName + "&chargePhone=" + chargePhone
                + "&chargeMobile=" + chargeMobile + "&chargeqq=" + chargeqq
                + "&chargeIdNo=" + chargeIdNo + "&chargeIdFrontImg="
                + chargeIdFrontImg + "&businessAddress=" + businessAddress
                + "&deposit=" + deposit + "&intro=" + intro + "&referralCode="
                + referralCode + "&appType=" + appType;
    }

    // 车队信息更新
    public static String updateCarTeamData(String id, String account,
                                           String password, String headImgPath, String userName,
                                           String contactName, String phone, String mobile, String qq,
                                           String area, String chargeName, String chargePhone,
                                           String chargeMobile, String chargeqq, String chargeIdNo,
                                           String chargeIdFrontImg, String businessAddress,
                                           int deposit, String intro, String referralCode,
                                           int appType, int carSize) {

        // Update form of registerCarTeam. It adds id in front and carSize as the last key. Both
        // are required arguments, so a caller that does not know carSize still has to pass some
        // int, and that value is sent.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&userName=" + userName + "&contactName=" + contactName
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&chargeName=" + chargeName
                + "&chargePhone=" + chargePhone + "&chargeMobile="
                + chargeMobile + "&chargeqq=" + chargeqq + "&chargeIdNo="
                + chargeIdNo + "&chargeIdFrontImg=" + chargeIdFrontImg
                + "&businessAddress=" + businessAddress + "&deposit="
                + deposit + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType + "&carSize=" + carSize;
    }

    // 车主信息登记
    public static String registerCarOwner(String account,
                                          String password, String headImgPath, String nickName,
                                          String contactName, String phone, String mobile, String qq,
                                          String area, String chargeName, String chargePhone,
                                          String chargeMobile, String chargeqq, String chargeIdNo,
                                          String chargeIdFrontImg, String businessAddress,
                                          int deposit, String intro, String referralCode, int appType) {

        // Builds the same query as registerCarTeam except that the fourth key is nickName instead
        // of userName. The key name therefore decides which field the value lands in, even though
        // the parameter positions match.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&nickName="
                + nickName + "&contactName=" + contactName + "&phone=" + phone
                + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area
                + "&chargeName=" + chargeName + "&chargePhone=" + chargePhone
                + "&chargeMobile=" + chargeMobile + "&chargeqq=" + chargeqq
                + "&chargeIdNo=" + chargeIdNo + "&chargeIdFrontImg="
                + chargeIdFrontImg + "&businessAddress=" + businessAddress
                + "&deposit=" + deposit + "&intro=" + intro + "&referralCode="
                + referralCode + "&appType=" + appType;
    }

    // 车主信息更新
    public static String updateCarOwnerData(String id, String account,
                                            String password, String headImgPath, String nickName,
                                            String contactName, String phone, String mobile,
                                            String qq, String area, String chargeName,
                                            String chargePhone, String chargeMobile, String chargeqq,
                                            String chargeIdNo, String chargeIdFrontImg,
                                            String businessAddress, int deposit, String intro,
                                            String referralCode, int appType, int carSize) {

        // Update form of registerCarOwner, with id first and carSize last. It differs from
        // updateCarTeamData only in sending nickName where that method sends userName.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&contactName=" + contactName
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&chargeName=" + chargeName
                + "&chargePhone=" + chargePhone + "&chargeMobile="
                + chargeMobile + "&chargeqq=" + chargeqq + "&chargeIdNo="
                + chargeIdNo + "&chargeIdFrontImg=" + chargeIdFrontImg
                + "&businessAddress=" + businessAddress + "&deposit="
                + deposit + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType + "&carSize=" + carSize;
    }

    // 公司车辆信息登记
    public static String registerCompany(String account,
                                         String password, String headImgPath, String userName,
                                         String contactName, String phone, String mobile, String qq,
                                         String area, String chargeName, String chargePhone,
                                         String chargeMobile, String chargeqq, String permit,
                                         String permitImg, String chargeIdNo,
                                         String chargeIdFrontImg, String businessLicense,
                                         String businessLicenseImg, String businessAddress,
                                         int deposit, String intro, String referralCode, int appType) {

        // Company registration extends the car team key set with permit, permitImg,
        // businessLicense and businessLicenseImg. It places permit before chargeIdNo and the
        // business licence pair before businessAddress.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&userName="
                + userName + "&contactName=" + contactName + "&phone=" + phone
                + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area
                + "&chargeName=" + chargeName + "&chargePhone=" + chargePhone
                + "&chargeMobile=" + chargeMobile + "&chargeqq=" + chargeqq
                + "&permit=" + permit + "&permitImg=" + permitImg
                + "&chargeIdNo=" + chargeIdNo + "&chargeIdFrontImg="
                + chargeIdFrontImg + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 公司车辆信息更新
    public static String updateCompanyData(String id, String account,
                                           String password, String headImgPath, String userName,
                                           String contactName, String phone, String mobile, String qq,
                                           String area, String chargeName, String chargePhone,
                                           String chargeMobile, String chargeqq, String permit,
                                           String permitImg, String chargeIdNo,
                                           String chargeIdFrontImg, String businessLicense,
                                           String businessLicenseImg, String businessAddress,
                                           int deposit, String intro, String referralCode,
                                           int appType, int carSize) {

        // Company update sends the same keys as registerCompany, led by id. It ends with carSize
        // after appType, as the other fleet-type updates do.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&userName=" + userName + "&contactName=" + contactName
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&chargeName=" + chargeName
                + "&chargePhone=" + chargePhone + "&chargeMobile="
                + chargeMobile + "&chargeqq=" + chargeqq + "&permit=" + permit
                + "&permitImg=" + permitImg + "&chargeIdNo=" + chargeIdNo
                + "&chargeIdFrontImg=" + chargeIdFrontImg
                + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType + "&carSize=" + carSize;
    }

    // 行业信息注册
    public static String registerUnit(String account,
                                      String password, String headImgPath, String userName,
                                      String contactName, String phone, String mobile, String qq,
                                      String area, String chargeName, String chargePhone,
                                      String chargeMobile, String chargeqq, String permit,
                                      String permitImg, String chargeIdNo,
                                      String chargeIdFrontImg, String businessLicense,
                                      String businessLicenseImg, String businessAddress,
                                      int deposit, String intro, String referralCode, int appType) {
        // Uses the same keys and order as registerCompany. Only the arguments, including the
        // appType the caller passes, set this request apart from a company registration in the
        // resulting text.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&userName="
                + userName + "&contactName=" + contactName + "&phone=" + phone
                + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area
                + "&chargeName=" + chargeName + "&chargePhone=" + chargePhone
                + "&chargeMobile=" + chargeMobile + "&chargeqq=" + chargeqq
                + "&permit=" + permit + "&permitImg=" + permitImg
                + "&chargeIdNo=" + chargeIdNo + "&chargeIdFrontImg="
                + chargeIdFrontImg + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 行业信息注册更新
    public static String updateUnitData(String id, String account,
                                        String password, String headImgPath, String userName,
                                        String contactName, String phone, String mobile, String qq,
                                        String area, String chargeName, String chargePhone,
                                        String chargeMobile, String chargeqq, String permit,
                                        String permitImg, String chargeIdNo,
                                        String chargeIdFrontImg, String businessLicense,
                                        String businessLicenseImg, String businessAddress,
                                        int deposit, String intro, String referralCode, int appType) {
        // Update form of registerUnit with id first. Unlike updateCompanyData, it ends at appType
        // and sends no carSize key.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&userName=" + userName + "&contactName=" + contactName
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&chargeName=" + chargeName
                + "&chargePhone=" + chargePhone + "&chargeMobile="
                + chargeMobile + "&chargeqq=" + chargeqq + "&permit=" + permit
                + "&permitImg=" + permitImg + "&chargeIdNo=" + chargeIdNo
                + "&chargeIdFrontImg=" + chargeIdFrontImg
                + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 旅行社信息登记
    public static String registerTravelAgency(String account,
                                              String password, String headImgPath, String userName,
                                              String contactName, String phone, String mobile, String qq,
                                              String area, String chargeName, String chargePhone,
                                              String chargeMobile, String chargeqq, String permit,
                                              String permitImg, String chargeIdNo,
                                              String chargeIdFrontImg, String businessLicense,
                                              String businessLicenseImg, String businessAddress,
                                              int deposit, String intro, String referralCode, int appType) {
        // Uses the same key set and order as registerCompany and registerUnit. The resulting
        // string depends only on the argument values, so appType is what a caller varies to mark
        // an agency.
        return SERVER + "/register.do?account=" + account + "&password="
                + password + "&headImgPath=" + headImgPath + "&userName="
                + userName + "&contactName=" + contactName + "&phone=" + phone
                + "&mobile=" + mobile + "&qq=" + qq + "&area=" + area
                + "&chargeName=" + chargeName + "&chargePhone=" + chargePhone
                + "&chargeMobile=" + chargeMobile + "&chargeqq=" + chargeqq
                + "&permit=" + permit + "&permitImg=" + permitImg
                + "&chargeIdNo=" + chargeIdNo + "&chargeIdFrontImg="
                + chargeIdFrontImg + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 旅行社信息更新
    public static String updateTravelAgencyData(String id, String account,
                                                String password, String headImgPath, String userName,
                                                String contactName, String phone, String mobile,
                                                String qq, String area, String chargeName,
                                                String chargePhone, String chargeMobile, String chargeqq,
                                                String permit, String permitImg, String chargeIdNo,
                                                String chargeIdFrontImg, String businessLicense,
                                                String businessLicenseImg, String businessAddress,
                                                int deposit, String intro, String referralCode, int appType) {
        // Agency update with id first. It sends the same keys as updateUnitData and, like that
        // method, no carSize key.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&userName=" + userName + "&contactName=" + contactName
                + "&phone=" + phone + "&mobile=" + mobile + "&qq=" + qq
                + "&area=" + area + "&chargeName=" + chargeName
                + "&chargePhone=" + chargePhone + "&chargeMobile="
                + chargeMobile + "&chargeqq=" + chargeqq + "&permit=" + permit
                + "&permitImg=" + permitImg + "&chargeIdNo=" + chargeIdNo
                + "&chargeIdFrontImg=" + chargeIdFrontImg
                + "&businessLicense=" + businessLicense
                + "&businessLicenseImg=" + businessLicenseImg
                + "&businessAddress=" + businessAddress + "&deposit=" + deposit
                + "&intro=" + intro + "&referralCode=" + referralCode
                + "&appType=" + appType;
    }

    // 公司發布下地車的需求
    public static String hireRequestBack(String id, String area,
                                         int type, String carId, String startDate, String endDate,
                                         String reqArea, int payment, String remark, String purpose) {

        // Every hireReq.do builder starts with id, area, type, carId, startDate, endDate and
        // payment. This one also sends reqArea and purpose. type and payment are ints and appear
        // in decimal, for example type 1 gives "&type=1".
        return SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&carId=" + carId + "&startDate=" + startDate
                + "&endDate=" + endDate + "&reqArea=" + reqArea + "&payment="
                + payment + "&remark=" + remark + "&purpose=" + purpose;
    }

    // 公司發布接机的需求
    public static String hireRequestGetPlane(String id, String area,
                                             int type, String carId, String startDate, String endDate,
                                             int payment, String remark, String address) {
        // Shares the hireReq.do prefix and adds a single address key after remark. It sends no
        // reqArea or purpose.
        return SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&carId=" + carId + "&startDate=" + startDate
                + "&endDate=" + endDate + "&payment=" + payment + "&remark="
                + remark + "&address=" + address;
    }

    // 公司發布接機組的需求
    public static String hireRequestGetTeam(String id, String area,
                                            int type, String carId, String startDate, String endDate,
                                            int payment, String reqArea, String remark) {
        // Same prefix. Here reqArea follows payment and remark comes last. The signature takes
        // payment before reqArea, so argument order differs from hireRequestBack.
        return SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&carId=" + carId + "&startDate=" + startDate
                + "&endDate=" + endDate + "&payment=" + payment + "&reqArea="
                + reqArea + "&remark=" + remark;
    }

    // 公司發布去高鐵的需求
    public static String hireRequestGetTrain(String id, String area,
                                             int type, String carId, String startDate, String endDate,
                                             int payment, String address, String remark) {
        // Same prefix, with address before remark. This is the reverse of hireRequestGetPlane,
        // which puts remark first, although both signatures carry the same kinds of values.
        return SERVER + "/hireReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&carId=" + carId + "&startDate=" + startDate
                + "&endDate=" + endDate + "&payment=" + payment + "&address="
                + address + "&remark=" + remark;
    }

    // 公司發布租車下地车的需求
    public static String rentRequestBack(String id, String area,
                                         int type, String startDate, String endDate, int operationReq,
                                         int payment, int isBill, String req, String backAddress, String purpose) {

        // The rentReq.do builders share id, area and type, then vary. This one is the only variant
        // with both startDate and backAddress. operationReq, payment and isBill are ints written
        // in decimal.
        return SERVER + "/rentReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&startDate=" + startDate + "&endDate=" + endDate
                + "&operationReq=" + operationReq + "&payment=" + payment
                + "&isBill=" + isBill + "&req=" + req + "&backAddress="
                + backAddress + "&purpose=" + purpose;
    }

    // 公司發布租车接機的需求
    public static String rentRequestGetPlane(String id, String area,
                                             int type, String endDate, int payment, int isBill, String req,
                                             String address, String trainNo, String platform) {
        // Sends only endDate, with no startDate, plus address, trainNo and platform. The signature
        // order is endDate, payment, isBill, req, address, trainNo, platform. rentRequestGetTrain
        // takes the same kinds of values in a different order, so positional arguments must not be
        // copied between the two.
        return SERVER + "/rentReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&endDate=" + endDate + "&payment=" + payment
                + "&isBill=" + isBill + "&req=" + req + "&address=" + address
                + "&trainNo=" + trainNo + "&platform=" + platform;
    }

    // 公司發布租车接機組的需求
    public static String rentRequestGetTeam(String id, String area,
                                            int type, String startDate, String endDate, int nation,
                                            int operationReq, int consume, int team, String route,
                                            int payment, int isBill, String req) {
        // Team rental request with the widest int set: nation, operationReq, consume, team,
        // payment and isBill, all written in decimal. route is the only free-text field besides
        // req.
        return SERVER + "/rentReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&startDate=" + startDate + "&endDate=" + endDate
                + "&nation=" + nation + "&operationReq=" + operationReq
                + "&consume=" + consume + "&team=" + team + "&route=" + route
                + "&payment=" + payment + "&isBill=" + isBill + "&req=" + req;
    }

    // 公司發布租车去高鐵的需求
    public static String rentRequestGetTrain(String id, String area,
                                             int type, String endDate, String address,
                                             String trainNo, String platform, int payment, int isBill,
                                             String req) {
        // Same keys as rentRequestGetPlane, but the signature puts address, trainNo and platform
        // before payment, isBill and req. The URL follows that signature order.
        return SERVER + "/rentReq.do?id=" + id + "&area=" + area + "&type="
                + type + "&endDate=" + endDate + "&address=" + address
                + "&trainNo=" + trainNo + "&platform=" + platform
                + "&payment=" + payment + "&isBill=" + isBill + "&req=" + req;
    }

    // 领隊发布找导购的服务需求
    public static String findGuiderPublishRequest(String id, String area,
                                                  int role, int consume, String startDate, String endDate,
                                                  String route, int gender, int lead, String language,
                                                  int nation, int payment, int team, String req) {
        // Sends the guide request to guideReq.do. role, consume, gender, lead, nation, payment and
        // team are ints in decimal, and language and route are text inserted as given. For
        // example, gender 0 and team 12 give "&gender=0" and "&team=12".
        return SERVER + "/guideReq.do?id=" + id + "&area=" + area + "&role="
                + role + "&consume=" + consume + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&gender="
                + gender + "&lead=" + lead + "&language=" + language
                + "&nation=" + nation + "&payment=" + payment + "&team="
                + team + "&req=" + req;
    }

    // 发布找领隊服务需求
    public static String tourRequest(String id, int role, int consume,
                                     String startDate, String endDate, int team, int payment,
                                     String remark) {
        // Lead request sent to leadReq.do. Unlike the other publish builders, it carries no area
        // key, only id with role, consume, dates, team, payment and remark.
        return SERVER + "/leadReq.do?id=" + id + "&role=" + role + "&consume="
                + consume + "&startDate=" + startDate + "&endDate=" + endDate
                + "&team=" + team + "&payment=" + payment + "&remark=" + remark;
    }

    // /findLead.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=&type=
    // areaId地区
    // 我要找领队
    public static String iWantGuide(String areaId, String purpose,
                                    int role, String startDate, String endDate, String route,
                                    int operationReq, int type) {
        // areaId and purpose are Strings inserted as written, so an empty string gives "areaId=&"
        // and null gives "areaId=null&". role, operationReq and type are ints and are always
        // present.
        return SERVER + "/findLead.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&operationReq="
                + operationReq + "&type=" + type;
    }

    // /findGuide.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=&type=
    // 我要找导购
    public static String findGuider(String areaId, String purpose, int role,
                                    String startDate, String endDate, String route,
                                    int operationReq, int type) {
        // Same parameters and key order as iWantGuide, but sent to findGuide.do.
        return SERVER + "/findGuide.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate="
                + startDate + "&endDate=" + endDate + "&route=" + route
                + "&operationReq=" + operationReq + "&type=" + type;
    }

    // 我要找车 /findRent.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=&type=
    public static String carSupply(String areaId, String purpose, int role,
                                   String startDate, String endDate, String route,
                                   int operationReq, int type) {
        // The four findRent.do builders choose the filters by which trailing keys they append.
        // This one sends both operationReq and type. For example, areaId "12", purpose "p", role
        // 1, dates "s" and "e", route "r", operationReq 2 and type 3 give SERVER +
        // "/findRent.do?areaId=12&purpose=p&role=1&startDate=s&endDate=e&route=r&operationReq=2&type=3".
        return SERVER + "/findRent.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&operationReq="
                + operationReq + "&type=" + type;
    }

    // /findRent.do?areaId=&purpose=&role=&startDate=&endDate=&route=&type=
    // 我要找车人都带
    public static String carSupplyOp(String areaId, String purpose, int role,
                                     String startDate, String endDate, String route, int type) {
        // Drops operationReq and keeps type. With the example above and type 3, the query ends in
        // "&route=r&type=3".
        return SERVER + "/findRent.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&type=" + type;
    }

    // /findRent.do?areaId=&purpose=&role=&startDate=&endDate=&route=
    // 我要找车车和人
    public static String carSupplyBoth(String areaId, String purpose,
                                       int role, String startDate, String endDate, String route) {
        // Drops both operationReq and type, so the query ends at route.
        return SERVER + "/findRent.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route;
    }

    // /findRent.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=
    // 我要找车车型
    public static String carSupplyCarType(String areaId, String purpose,
                                          int role, String startDate, String endDate, String route,
                                          int operationReq) {
        // Keeps operationReq and drops type, the mirror of carSupplyOp.
        return SERVER + "/findRent.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&operationReq="
                + operationReq;
    }

    // /findHire.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=&type=
    public static String rentalRequire(String areaId, String purpose,
                                       int role, String startDate, String endDate, String route,
                                       int operationReq, int type) {
        // The findHire.do builders follow the same pattern as the findRent.do set. This one sends
        // both trailing ints, operationReq and type.
        return SERVER + "/findHire.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&operationReq="
                + operationReq + "&type=" + type;
    }

    // /findHire.do?areaId=&purpose=&role=&startDate=&endDate=&route=&type=
    // 租车 车和人都带
    public static String rentalRequireOp(String areaId, String purpose,
                                         int role, String startDate, String endDate, String route,
                                         int type) {
        // Sends type only, with no operationReq.
        return SERVER + "/findHire.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&type=" + type;
    }

    // /findHire.do?areaId=&purpose=&role=&startDate=&endDate=&route=&operationReq=
    // 租车 车型
    public static String rentalRequireCArType(String areaId, String purpose,
                                              int role, String startDate, String endDate, String route,
                                              int operationReq) {
        // Sends operationReq only, with no type.
        return SERVER + "/findHire.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route + "&operationReq="
                + operationReq;
    }

    public static String rentalRequireBoth(String areaId, String purpose,
                                           int role, String startDate, String endDate, String route) {
        // Sends neither trailing int, so the query ends at route.
        return SERVER + "/findHire.do?areaId=" + areaId + "&purpose="
                + purpose + "&role=" + role + "&startDate=" + startDate
                + "&endDate=" + endDate + "&route=" + route;
    }

    public static String rentalRequireDetails(String id) {
        // Detail lookup on findRentDetail.do by id alone. supplyCarDetails uses findHireDetail.do
        // instead, so the method name alone does not tell which detail path is used.
        return SERVER + "/findRentDetail.do?id=" + id;
    }

    // 获取省
    public static String getProvince() {
        // Takes no arguments and adds no query, so the URL is the same on every call until SERVER
        // changes.
        return SERVER + "/findProvince.do";
    }

    // 获取市
    public static String getCity() {
        // No parent province is passed here, so any narrowing of the city list is not carried in
        // this URL.
        return SERVER + "/findCity.do";
    }

    // 获取区
    public static String getArea() {
        // Like getCity, this builds a bare path with no query string.
        return SERVER + "/findArea.do";
    }

    // 编辑个人信息
    public static String editPersonalData(String id, String account,
                                          String password, String headImgPath, String nickName,
                                          String userName, int gender, String phone, String mobile,
                                          String qq, String area, String idNo, String idNoImg,
                                          String intro, String referralCode, int appType) {
        // Same keys as registerPersonal with id in front, sent to updateUserInfo.do. It is the
        // personal counterpart of the other update builders that share this path.
        return SERVER + "/updateUserInfo.do?id=" + id + "&account=" + account
                + "&password=" + password + "&headImgPath=" + headImgPath
                + "&nickName=" + nickName + "&userName=" + userName + "&gender="
                + gender + "&phone=" + phone + "&mobile=" + mobile + "&qq="
                + qq + "&area=" + area + "&idNo=" + idNo + "&idNoImg="
                + idNoImg + "&intro=" + intro + "&referralCode="
                + referralCode + "&appType=" + appType;
    }

    public static String myCoin(String id) {
        // Looks up findPackageConfig.do by user id. A null id is sent as the text null.
        return SERVER + "/findPackageConfig.do?id=" + id;
    }

    // 我的发布
    public static String myPublish(String id) {
        // One id parameter on findMyReq.do.
        return SERVER + "/findMyReq.do?id=" + id;
    }

    // 出租车信息：
    public static String supplyCarDetails(String id) {
        // Detail lookup on findHireDetail.do by id.
        return SERVER + "/findHireDetail.do?id=" + id;
    }

    // 领队信息：
    public static String guiderDetails(String id) {
        // Detail lookup on findGuideDetail.do by id.
        return SERVER + "/findGuideDetail.do?id=" + id;
    }

    // 我要找领队 => 领队信息：
    public static String iWantGuideDetails(String id) {
        // Detail lookup on findLeadDetail.do by id. iWantGuide searches through findLead.do, and
        // this method returns the matching detail path.
        return SERVER + "/findLeadDetail.do?id=" + id;
    }

    // 上传图片接口 uploadImg
    public static String uploadUrl() {
        // Upload endpoint with no query. Anything sent with it, such as the image data, has to go
        // in the request body built by the caller.
        return SERVER + "/uploadImg.do";
    }

    // 查询套餐信息
    public static String historyPackYears(String id) {
        // Looks up findPackageInfo.do by user id. It differs from myCoin, which uses
        // findPackageConfig.do.
        return SERVER + "/findPackageInfo.do?id=" + id;
    }

    // 我的订单
    public static String myOrderNotFinish(String id) {
        // Looks up getMyOrder.do by user id.
        return SERVER + "/getMyOrder.do?id=" + id;
    }

    public static String myOrderPersonNotFinish(String id) {
        // Looks up myOrderReceiverList.do by user id. It is a different path from
        // myOrderNotFinish, with the same single id parameter.
        return SERVER + "/myOrderReceiverList.do?id=" + id;
    }

    public static String getMyCar(String id) {
        // Looks up getMyCarList.do by user id.
        return SERVER + "/getMyCarList.do?id=" + id;
    }

    public static String personalData(String id) {
        // Looks up appUserInfo.do by user id. This is the read counterpart of the
        // updateUserInfo.do builders.
        return SERVER + "/appUserInfo.do?id=" + id;
    }

    // 解析失败或缺少该键时返回 0
    public static int getIntJson(String responseBody, String key) {
        JSONObject json;
        // Starts at 0 so that any failure path falls through to return it. A stored 0 and a
        // failure therefore give the same result.
        int result = 0;
        try {
            // Parses the whole body on every call. Reading several keys from one response repeats
            // this parse each time.
            json = new JSONObject(responseBody);
            // getInt throws JSONException when the key is missing or the value cannot be read as
            // an int, and result then stays 0. For example, body {"code":1} with key "code" gives
            // 1, key "status" gives 0, and body "oops" fails at parsing and also gives 0.
            result = json.getInt(key);
        } catch (JSONException e) {
            // Only prints the stack trace and does not rethrow, so the caller never sees the
            // error.
            e.printStackTrace();
        }
        return result;

    }

    // 解析失败或缺少该键时返回 null
    public static String getJson(String responseBody, String key) {
        JSONObject json;
        // null is the failure value, so callers have to check for null before using the result.
        String result = null;
        try {
            // A malformed body throws JSONException here, skips the key lookup and returns null.
            json = new JSONObject(responseBody);
            // Checking has first means a missing key returns null without going through the
            // exception path. Only a parse error or a value that getString rejects reaches the
            // catch.
            if (json.has(key)) {
                // Example: body {"msg":"ok"} with key "msg" gives "ok", and with key "err" gives
                // null because has is false.
                result = json.getString(key);
            }

        } catch (JSONException e) {
            // As in getIntJson, the error is printed and swallowed, and result keeps null.
            e.printStackTrace();
        }
        return result;
    }
}
