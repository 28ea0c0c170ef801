package cn.com.dalbelia.zeus.core.support;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Copies the same-named properties of a bean into a new instance of another class.
 */
public class BeanUtils {

    public static <T> T copy(Object source, Class<T> clazz) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(clazz);
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> copyList(List<?> sources, Class<T> clazz) {
        return sources.stream().map(source -> copy(source, clazz)).collect(Collectors.toList());
    }
}
