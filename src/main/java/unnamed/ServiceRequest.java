package unnamed;

/**
 * 交给 RequestHandlerService 处理的请求
 */
public interface ServiceRequest {
}
