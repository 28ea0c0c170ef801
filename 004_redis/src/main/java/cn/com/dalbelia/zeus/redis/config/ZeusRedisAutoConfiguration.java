/*
 * Registers every component in the redis package and its subpackages. It also defines a
 * RedisTemplate whose plain keys and hash keys are encoded as UTF-8 strings with no prefix. Values
 * keep the template's default serializer. Because this configuration runs before Spring Boot's
 * RedisAutoConfiguration, this bean takes the redisTemplate name that the Boot configuration would
 * otherwise fill.
 */
package cn.com.dalbelia.zeus.redis.config;

import cn.com.dalbelia.zeus.redis.cache.StringRedisSerializer;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Registers every component under the redis package and its subpackages.
 * Also defines the redisTemplate, whose keys are plain strings.
 */
@Configuration
@AutoConfigureBefore(RedisAutoConfiguration.class)
@ComponentScan(basePackages = {"cn.com.dalbelia.zeus.redis"})
public class ZeusRedisAutoConfiguration {

    @Bean
    public RedisTemplate<Object, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<Object, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(redisConnectionFactory);
        // The shared UTF_8 instance has an empty prefix, so keys are stored exactly as written.
        template.setKeySerializer(StringRedisSerializer.UTF_8);
        template.setHashKeySerializer(StringRedisSerializer.UTF_8);
        return template;
    }
}
