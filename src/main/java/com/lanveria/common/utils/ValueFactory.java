package com.lanveria.common.utils;

/**
 * 实例创建指定接口
 * 
 * 详细：具体业务通过实现该接口进行指定实例的创建和属性初始化
 * 
 */
public interface ValueFactory<T> {
    /**
     * 创建实例
     * 
     * @return 创建的实例
     */
    T create();
}
