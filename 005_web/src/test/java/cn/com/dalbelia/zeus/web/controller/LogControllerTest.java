/*
 * Starts the full Spring Boot context with MockMvc and captured console output, and checks the
 * /api/log endpoints. Each of the two endpoints accepts only one HTTP method. A call to hello
 * prints the city of the activity with tid 1. The routing test sets that activity up with plain
 * SQL and the activity service, then reads it back before calling hello.
 */
package cn.com.dalbelia.zeus.web.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.com.dalbelia.zeus.web.entity.Activity;
import cn.com.dalbelia.zeus.web.service.IActivityService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class LogControllerTest {

    @Autowired
    MockMvc mockMvc;
    @Autowired
    IActivityService activityService;
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Runs after every test, including the one that creates no activity, and removes activity 1.
     */
    @AfterEach
    void cleanUp() {
        activityService.removeById(1);
    }

    @Test
    void helloIsGetOnlyAndSaveIsPostOnly() throws Exception {
        // A 405 rather than a 404 shows that both paths are mapped, each to the other method.
        mockMvc.perform(post("/api/log/hello")).andExpect(status().isMethodNotAllowed());
        mockMvc.perform(get("/api/log/save")).andExpect(status().isMethodNotAllowed());
    }

    @Test
    void routingLogsTheCityOfActivityOne(CapturedOutput output) throws Exception {
        // INSERT IGNORE leaves an existing row with tid 1 in place, so the update below always has
        // a row to change.
        jdbcTemplate.update("INSERT IGNORE INTO bbs7_activity (tid) VALUES (?)", 1);
        Activity activity = new Activity();
        activity.setTid(1);
        activity.setCity("Hangzhou");
        activityService.updateById(activity);
        // Confirms that the endpoint shows the new city before hello is called.
        mockMvc.perform(get("/api/activity/1")).andExpect(jsonPath("$.city").value("Hangzhou"));
        mockMvc.perform(get("/api/log/hello")).andExpect(status().isOk());
        // hello must print "topic info:" followed by the city of activity 1.
        assertThat(output.getOut()).contains("topic info:Hangzhou");
    }
}
