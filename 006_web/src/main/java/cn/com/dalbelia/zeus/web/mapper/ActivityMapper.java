/*
 * Maps activity rows with the inherited CRUD calls plus one filtered list query, caching results
 * through MyBatisRedisCache.
 */
package cn.com.dalbelia.zeus.web.mapper;

import cn.com.dalbelia.zeus.mybatis.cache.MyBatisRedisCache;
import cn.com.dalbelia.zeus.web.entity.Activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.CacheNamespace;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@CacheNamespace(implementation = MyBatisRedisCache.class, eviction = MyBatisRedisCache.class)
public interface ActivityMapper extends BaseMapper<Activity> {

	/**
	 * Review filters only when above zero, so 0 returns every row for the tid; results come newest
	 * createat first.
	 */
	@Select("<script>select * from bbs7_activity where tid = #{tid} <if test='review > 0'> and review=#{review} </if> order by createat desc</script>")
	List<Activity> getActivityList(@Param("tid") long tid,@Param("review") int review);

}
