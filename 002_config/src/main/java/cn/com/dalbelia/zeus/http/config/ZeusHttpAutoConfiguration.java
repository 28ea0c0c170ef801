package cn.com.dalbelia.zeus.http.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Loading this class registers every component under cn.com.dalbelia.zeus.http and its subpackages.
 */
@Configuration
@ComponentScan(basePackages = {"cn.com.dalbelia.zeus.http"})
public class ZeusHttpAutoConfiguration {
}
