package cn.com.dalbelia.zeus.web.service.impl;

import cn.com.dalbelia.zeus.web.entity.Activity;
import cn.com.dalbelia.zeus.web.mapper.ActivityMapper;
import cn.com.dalbelia.zeus.web.service.IActivityService;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>服务实现类</p>
 *
 */
@Service
public class ActivityServiceImpl extends ServiceImpl<ActivityMapper, Activity> implements IActivityService {

}
