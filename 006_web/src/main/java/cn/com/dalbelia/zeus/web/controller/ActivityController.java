/*
 * Exposes REST endpoints under /api/activity that read activities through IActivityService and
 * turn Activity entities into ActivityVO objects with BeanUtils, so callers get view objects
 * rather than table rows. A third endpoint binds and validates an ActivityDTO.ActivityList from
 * the request and only logs it.
 */
package cn.com.dalbelia.zeus.web.controller;

import cn.com.dalbelia.zeus.core.support.BeanUtils;
import cn.com.dalbelia.zeus.web.dto.ActivityDTO;
import cn.com.dalbelia.zeus.web.entity.Activity;
import cn.com.dalbelia.zeus.web.service.IActivityService;
import cn.com.dalbelia.zeus.web.vo.ActivityVO;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "活动相关接口", description = "活动接口请求")
@RestController
@RequestMapping("/api/activity")
public class ActivityController {
    final Logger logger = LoggerFactory.getLogger(ActivityController.class);

    @Autowired
    IActivityService activityService;

    @ApiOperation(value = "活动详情接口", notes = "获取活动详情")
    @GetMapping("/{tid}")
    public ActivityVO getActivity(@PathVariable int tid) {

        // Looks up the row whose primary key equals the path value, then copies its properties
        // into a new ActivityVO.
        return BeanUtils.copy(activityService.getById(tid), ActivityVO.class);
    }

    @ApiOperation(value = "活动列表接口", notes = "获取活动列表")
    @GetMapping("/list")
    public List<ActivityVO> getActivityList(@ApiParam("活动ID") @RequestParam(value = "activityId", required = true) Integer activityId) {
        // Builds the type-safe condition tid = activityId from the getter reference, so this
        // matches the same key column as getActivity; the list is empty when no row has that id.
        LambdaQueryWrapper<Activity> queryWrapper = Wrappers.<Activity>lambdaQuery()
                .eq(Activity::getTid, activityId);

        return BeanUtils.copyList(activityService.list(queryWrapper), ActivityVO.class);
    }

    @ApiOperation(value = "活动列表接口", notes = "获取活动列表")
    @PostMapping("/save")
    public void saveActivity(@Validated ActivityDTO.ActivityList activity) {
        logger.info(String.valueOf(activity.getActivityId()));
    }

}
