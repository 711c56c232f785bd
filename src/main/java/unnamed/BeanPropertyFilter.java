package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/** Serialises a statistics bean with only the properties that hold a value. */
public class BeanPropertyFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public BeanPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return value != null && beanClass.isInstance(object);
    }
}
