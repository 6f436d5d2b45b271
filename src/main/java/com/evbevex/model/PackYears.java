/*
 * Records a year count, licence number, date range and user name.
 */
package com.evbevex.model;

public class PackYears {
    public int year;
    public String licenseNo;
    public String startDate;
    public String endDate;

    public String userName;
}
