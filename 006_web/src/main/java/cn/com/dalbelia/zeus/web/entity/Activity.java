/*
 * Maps rows of the bbs7_activity table for MyBatis-Plus, with Lombok generating accessors,
 * toString, and equals/hashCode over these fields only.
 */
package cn.com.dalbelia.zeus.web.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("bbs7_activity")
public class Activity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * tid is the primary key, and IdType.AUTO leaves its value to the database's auto-increment on
     * insert; because it is a primitive int, an unsaved entity holds 0, not null.
     */
    @TableId(value = "tid", type = IdType.AUTO)
    private int tid;

    private String area;

    private String activitytype;

    private String city;

    private Date createatmin;

    private Date createatmax;

    private Date expiryat;

    private int persons;

    private int sex;

    private int cost;

    private int version;

    private int iseditby;

    private Date createat;

    private int isdeleted;

    private String cover;

    private String recommendcover;

    private Date recommendto;

    private Date globalto;

    private int review;

    private int createby;


}
