package cn.com.dalbelia.zeus.web.dto;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Request parameters of the activity endpoints.
 */
public class ActivityDTO {

    @Data
    public static class ActivityList {

        @NotNull
        private Integer activityId;
    }
}
