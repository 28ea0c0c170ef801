/*
 * Runs the whole web application on a random port, against a real database and Redis, through
 * MockMvc and TestRestTemplate. The helpers save activities and log rows. Each saved activity's
 * tid is recorded so that the after-each step can remove it, and every log row uses the fixed
 * LOG_ID so that one condition deletes them all. The tests cover the activity lookup and list
 * endpoints with their parameter checks, Redis caching and its clearing on update, and the routing
 * of log rows to monthly tables by logtime. They also cover the log endpoints and the presence of
 * the library auto-configurations. Console output is captured and cut at a mark, so each check
 * sees only what one step printed.
 */
package cn.com.dalbelia.zeus.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.com.dalbelia.zeus.http.config.ZeusHttpAutoConfiguration;
import cn.com.dalbelia.zeus.mybatis.config.ZeusMybatisPlusAutoConfiguration;
import cn.com.dalbelia.zeus.redis.cache.StringRedisSerializer;
import cn.com.dalbelia.zeus.redis.config.ZeusRedisAutoConfiguration;
import cn.com.dalbelia.zeus.web.entity.Activity;
import cn.com.dalbelia.zeus.web.entity.Log;
import cn.com.dalbelia.zeus.web.service.IActivityService;
import cn.com.dalbelia.zeus.web.service.ILogService;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class ZeusWebApplicationTest {

    /**
     * One logid for every test log row, so cleanup can match all of them with a single condition.
     */
    private static final int LOG_ID = 7168226;

    @Autowired
    MockMvc mockMvc;
    @Autowired
    TestRestTemplate restTemplate;
    @Autowired
    IActivityService activityService;
    @Autowired
    ILogService logService;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    ApplicationContext context;

    /**
     * JUnit 5 creates a new instance for each test method by default, so this list starts empty in
     * every test.
     */
    private final List<Integer> activities = new ArrayList<>();

    private Activity saveActivity(String city) {
        Activity activity = new Activity();
        activity.setCity(city);
        activityService.save(activity);
        // The tid is read only after save, so the saved entity must carry its generated key at
        // this point.
        activities.add(activity.getTid());
        return activity;
    }

    private Log saveLog(String logtime, String action) throws Exception {
        Log log = new Log();
        log.setLogid(LOG_ID);
        // The time is parsed in the JVM's default time zone, and its month decides which monthly
        // table receives the row.
        log.setLogtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(logtime));
        log.setAction(action);
        logService.save(log);
        return log;
    }

    @AfterEach
    void cleanUp() {
        activities.forEach(activityService::removeById);
        // Removes every log row with LOG_ID, whatever table its month sent it to.
        logService.remove(Wrappers.<Log>lambdaQuery().eq(Log::getLogid, LOG_ID));
    }

    @Test
    void getActivityReturnsItsViewObject() throws Exception {
        int tid = saveActivity("Beijing").getTid();
        mockMvc.perform(get("/api/activity/" + tid)).andExpect(status().isOk())
                .andExpect(jsonPath("$.tid").value(tid)).andExpect(jsonPath("$.city").value("Beijing"));
        // An unknown tid returns 200 with an empty body, not 404. Adding 1000 assumes that no row
        // has that tid.
        mockMvc.perform(get("/api/activity/" + (tid + 1000))).andExpect(status().isOk()).andExpect(content().string(""));
        // A path value that is not a number cannot be converted to the id, which gives 400.
        mockMvc.perform(get("/api/activity/abc")).andExpect(status().isBadRequest());
    }

    @Test
    void activityListMatchesTheTid() throws Exception {
        int tid = saveActivity("Wuhan").getTid();
        // Only the row with that tid is expected, so the list is filtered by activityId.
        mockMvc.perform(get("/api/activity/list").param("activityId", String.valueOf(tid)))
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].city").value("Wuhan"));
        // A request without activityId is rejected with 400.
        mockMvc.perform(get("/api/activity/list")).andExpect(status().isBadRequest());
    }

    @Test
    void saveActivityLogsTheValidatedId(CapturedOutput output) throws Exception {
        mockMvc.perform(post("/api/activity/save").param("activityId", "4242")).andExpect(status().isOk());
        // The controller logs the validated activityId. The match uses the logger name in the
        // shortened form that Spring Boot's console pattern prints.
        assertThat(output.getOut()).contains("controller.ActivityController  : 4242");
        // Marks the end of the output so far, so the next check sees only what the rejected
        // request printed.
        int mark = output.getOut().length();
        mockMvc.perform(post("/api/activity/save")).andExpect(status().isBadRequest());
        // The rejected request must log nothing from the controller, which shows that validation
        // stops it before the method body runs.
        assertThat(output.getOut().substring(mark)).doesNotContain("controller.ActivityController  :");
    }

    @Test
    void repeatReadIsServedFromRedisUntilAnUpdateClearsIt() throws Exception {
        Activity activity = saveActivity("Beijing");
        String url = "/api/activity/" + activity.getTid();
        mockMvc.perform(get(url)).andExpect(jsonPath("$.city").value("Beijing"));
        // Changes the row with plain SQL, bypassing the service. The next read still shows
        // Beijing, so it comes from the Redis cache.
        jdbcTemplate.update("UPDATE bbs7_activity SET city = ? WHERE tid = ?", "Tianjin", activity.getTid());
        mockMvc.perform(get(url)).andExpect(jsonPath("$.city").value("Beijing"));
        activity.setCity("Shanghai");
        // An update through the service clears the cached entry, so the read after it returns
        // Shanghai.
        activityService.updateById(activity);
        mockMvc.perform(get(url)).andExpect(jsonPath("$.city").value("Shanghai"));
    }

    @Test
    void helloReadsOnlyTheFirstOfAprilFromItsMonthsTable(CapturedOutput output) throws Exception {
        // One March row and two April rows. hello must return only the row for 1 April.
        saveLog("2010-03-31 12:00:00", "march");
        saveLog("2010-04-01 10:00:00", "first");
        saveLog("2010-04-02 10:00:00", "second");
        // Output before this point is ignored, so the checks below see only what the two hello
        // calls printed.
        int mark = output.getOut().length();
        mockMvc.perform(get("/api/log/hello")).andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].logid").value(LOG_ID)).andExpect(jsonPath("$[0].action").value("first"));
        mockMvc.perform(get("/api/log/hello")).andExpect(status().isOk());
        String printed = output.getOut().substring(mark);
        // The printed SQL must query the April table only and never the March one.
        assertThat(printed).contains("FROM bbs7_log_201004").doesNotContain("bbs7_log_201003");
        // Each hello call prints an idKeyGenerator value. The second value must be the first plus
        // one, as the Redis counter gives when two calls follow each other.
        Matcher ids = Pattern.compile("idKeyGenerator=======(\\d+)").matcher(printed);
        assertThat(ids.find()).isTrue();
        long first = Long.parseLong(ids.group(1));
        assertThat(ids.find()).isTrue();
        assertThat(Long.parseLong(ids.group(1))).isEqualTo(first + 1);
    }

    @Test
    void logSaveAnswersWithAnError() {
        // TestRestTemplate goes through the real server on the random port, where the error comes
        // back as a 500 response.
        assertThat(restTemplate.postForEntity("/api/log/save", null, String.class).getStatusCodeValue()).isEqualTo(500);
    }

    @Test
    void logByExactTimeGoesToItsMonthsTable() throws Exception {
        Log log = saveLog("2010-03-15 08:00:00", "march");
        // A query on the exact logtime finds the row again through the sharded table.
        assertThat(logService.list(Wrappers.<Log>lambdaQuery().eq(Log::getLogtime, log.getLogtime())))
                .extracting(Log::getAction).containsExactly("march");
        // Counting straight from each monthly table shows that the March row lives only in
        // bbs7_log_201003.
        String count = "SELECT COUNT(*) FROM %s WHERE logid = ?";
        assertThat(jdbcTemplate.queryForObject(String.format(count, "bbs7_log_201003"), Integer.class, LOG_ID)).isEqualTo(1);
        assertThat(jdbcTemplate.queryForObject(String.format(count, "bbs7_log_201004"), Integer.class, LOG_ID)).isZero();
    }

    @Test
    void libraryPartsAreJoinedIn() {
        // Each Zeus auto-configuration from the library modules must be a bean in this context.
        assertThat(context.getBean(ZeusHttpAutoConfiguration.class)).isNotNull();
        assertThat(context.getBean(ZeusMybatisPlusAutoConfiguration.class)).isNotNull();
        assertThat(context.getBean(ZeusRedisAutoConfiguration.class)).isNotNull();
        RedisTemplate<?, ?> redisTemplate = (RedisTemplate<?, ?>) context.getBean("redisTemplate");
        // The key serializer must be the shared UTF_8 instance itself, not an equal copy.
        assertThat(redisTemplate.getKeySerializer()).isSameAs(StringRedisSerializer.UTF_8);
    }
}
