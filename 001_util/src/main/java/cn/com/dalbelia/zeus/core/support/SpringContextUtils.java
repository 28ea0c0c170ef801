/*
 * Keeps the ApplicationContext in a static field once Spring calls setApplicationContext on this
 * component. The static getBean methods then look beans up by name or by type from any code.
 */
package cn.com.dalbelia.zeus.core.support;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Keeps the ApplicationContext so that code Spring does not create can look up beans.
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {

    /**
     * Shared by every caller and null until Spring has created this bean, so a getBean call before
     * that throws NullPointerException.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
