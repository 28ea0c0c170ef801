package cn.com.dalbelia.zeus.web.service;

import cn.com.dalbelia.zeus.web.entity.Activity;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * <p>服务类</p>
 *
 */
public interface IActivityService extends IService<Activity> {

}
