package cn.com.dalbelia.zeus.web.mapper;

import cn.com.dalbelia.zeus.web.entity.Log;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>Mapper 接口</p>
 *
 */
public interface LogMapper extends BaseMapper<Log> {

}
