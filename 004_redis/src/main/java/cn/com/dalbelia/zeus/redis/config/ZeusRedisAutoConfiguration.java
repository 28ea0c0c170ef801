package cn.com.dalbelia.zeus.redis.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Registers every component under the redis package and its subpackages.
 */
@Configuration
@ComponentScan(basePackages = {"cn.com.dalbelia.zeus.redis"})
public class ZeusRedisAutoConfiguration {
}
