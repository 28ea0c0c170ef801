package cn.com.dalbelia.zeus.web.vo;

import java.util.Date;

import lombok.Data;

/**
 * The fields of an activity that the endpoints return.
 */
@Data
public class ActivityVO {

    private int tid;

    private String area;

    private String activitytype;

    private String city;

    private int persons;

    private int sex;

    private int cost;

    private String cover;

    private Date createat;

    private Date expiryat;
}
