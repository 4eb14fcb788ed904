package com.galvator.mbsf.api;

/**
 * 服务器地址。baseUrl 以 "/" 结尾，是 Retrofit 的 baseUrl，也是站内网页地址的前缀。
 * 系统属性 mbsf.baseUrl 可以指向别的服务器（运行和测试用本机的服务器）。
 */
public class ServerConfig {

    public static String baseUrl = System.getProperty("mbsf.baseUrl", "https://api.backend.example/v2.4/");
}
