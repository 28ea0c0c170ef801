/*
 * Maps rows of the bbs7_log table, each recording an action with its time, user and admin ids, and
 * client and server IPs; Lombok supplies accessors, toString and equals/hashCode.
 */
package cn.com.dalbelia.zeus.web.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
@TableName("bbs7_log")
public class Log implements Serializable {

    private static final long serialVersionUID = 1L;

    private int logid;

    private Date logtime;

    private int userid;

    private int adminid;

    private String action;

    private String clientip;

    private String serverip;


}
