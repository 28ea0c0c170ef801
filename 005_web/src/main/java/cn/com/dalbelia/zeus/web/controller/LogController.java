/*
 * Serves log entries under /api/log through ILogService. The hello endpoint asks the service for
 * the logs of one fixed id within a fixed one-day window, while the save endpoint always throws a
 * BusinessException.
 */
package cn.com.dalbelia.zeus.web.controller;

import cn.com.dalbelia.zeus.core.exceptions.BusinessException;
import cn.com.dalbelia.zeus.core.support.IdKeyGenerator;
import cn.com.dalbelia.zeus.web.entity.Log;
import cn.com.dalbelia.zeus.web.service.ILogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "日志相关接口", description = "日志接口请求")
@RestController
@RequestMapping("/api/log")
public class LogController {

    @Autowired
    ILogService logService;
    @Autowired
    IdKeyGenerator idKeyGenerator;


    @ApiOperation(value = "日志详情接口", notes = "获取日志详情")
    @GetMapping("/hello")
    public List<Log> index() throws Exception{
        // Both bounds are parsed with the yyyy-MM-dd HH:mm:ss pattern, using a new
        // SimpleDateFormat for each; a parse failure propagates as the declared Exception.
        return logService.getLog(7168226, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-04-01 00:00:00"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-04-01 23:59:59"));
    }

    @PostMapping("/save")
    public void save() {
        // Every call ends here, so this endpoint never returns normally.
        throw new BusinessException("save error", "123,4,455");
    }
}
