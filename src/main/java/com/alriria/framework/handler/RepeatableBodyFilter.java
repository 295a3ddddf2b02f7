/*
 * Wraps each request so its body can be read more than once. The first getInputStream call reads
 * the whole body into memory, and every call returns a new stream over those bytes. The filter
 * runs once per request and passes the wrapper down the chain. Later interceptors and body binding
 * then all read the same cached bytes.
 */
package com.alriria.framework.handler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求体可重复读取: 日志拦截器读取参数后, @RequestBody仍可读取
 */
@Component
public class RepeatableBodyFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ServletException, IOException {
        chain.doFilter(new BodyRequest(request), response);
    }

    /**
     * 缓存请求体的请求(首次读取时缓存)
     */
    static class BodyRequest extends HttpServletRequestWrapper {

        private byte[] body;

        BodyRequest(HttpServletRequest request) {
            super(request);
        }

        @Override
        public ServletInputStream getInputStream() throws IOException {
            // Only the first call drains the underlying stream, which can be read just once. For
            // example, a 20-byte JSON body read by a logging step and then by the binder yields
            // the same 20 bytes both times.
            if (body == null) {
                body = super.getInputStream().readAllBytes();
            }
            // A fresh stream per call means each reader starts at the first byte.
            ByteArrayInputStream in = new ByteArrayInputStream(body);
            return new ServletInputStream() {
                @Override
                public boolean isFinished() {
                    // The stream is finished once all cached bytes are consumed; for an empty body
                    // it is finished immediately.
                    return in.available() == 0;
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setReadListener(ReadListener listener) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int read() {
                    // Returns -1 at the end of the cached bytes, as the stream contract requires.
                    return in.read();
                }
            };
        }
    }
}
