package cn.com.dalbelia.zeus.mybatis.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * 整合MybatisPlus的自动配置
 */
@Configuration
@ComponentScan(basePackages = {"cn.com.dalbelia.zeus.mybatis"})
public class ZeusMybatisPlusAutoConfiguration {
}
