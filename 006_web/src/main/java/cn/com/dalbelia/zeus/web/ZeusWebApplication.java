package cn.com.dalbelia.zeus.web;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 应用启动程序
 */
@SpringBootApplication
@EnableTransactionManagement
@ServletComponentScan
@MapperScan("cn.com.dalbelia.**.mapper")
@ComponentScan({"cn.com.dalbelia.zeus.core","cn.com.dalbelia.zeus.web"})
public class ZeusWebApplication {

    // Mapper interfaces are found in any mapper package under cn.com.dalbelia, but other beans only
    // in the zeus core and web packages.
    public static void main(String[] args) {
        SpringApplication.run(ZeusWebApplication.class, args);
    }

}
