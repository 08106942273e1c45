/*
 * Builds TLS settings. buildSslConfig turns certificate streams into trust managers through
 * createTrustManagers and, when none result, uses defaultTrustManager, the platform's default
 * X509TrustManager. The chosen manager initialises a TLS SSLContext, and its socket factory is
 * returned together with that manager in an SslConfig. defaultHostnameVerifier forwards each check
 * to HttpsURLConnection's default verifier.
 */
package app.ssl;

import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL证书配置类
 */
public final class SslSupport {

    public static SslConfig buildSslConfig() {
        // With this empty array createTrustManagers returns null, so the result uses
        // defaultTrustManager.
        InputStream[] sslCertIsArr = new InputStream[0];
        SslConfig config = new SslConfig();
        try {
            // 根据证书流创建信任管理器，没有证书时使用系统默认校验
            TrustManager[] trustManagers = createTrustManagers(sslCertIsArr);
            // 获取信任的管理管理类
            X509TrustManager trustManager;
            if (trustManagers != null) {
                trustManager = null;
                for (TrustManager manager : trustManagers) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } else {
                trustManager = SslSupport.defaultTrustManager;
            }
            // 获取SSL上下文实例
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 初始化
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // 获取套接字工厂
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The context was given no key managers, so it offers no client certificate. The
            // factory and its trust manager are returned as a pair.
            config.socketFactory = sslSocketFactory;
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Checked exceptions are turned into AssertionError, so a platform without TLS support
            // throws instead of returning a half-filled config.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    /**
     * 系统默认的证书校验
     */
    public static final X509TrustManager defaultTrustManager = createDefaultTrustManager();

    /**
     * 系统默认的域名校验
     */
    public static final HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on every call, so a later change to
            // HttpsURLConnection's default takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 获取系统默认的证书信任管理类
     */
    private static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when no X509TrustManager was found, and loading SslSupport then fails with
        // this error.
        throw new AssertionError("No default X509TrustManager");
    }

    /**
     * 创建信任的证书
     *
     * @param certificates 证书流
     * @return 信任的管理类
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        // No streams gives null, which buildSslConfig treats as a signal to use
        // defaultTrustManager.
        if (certificates.length <= 0) {
            return null;
        }
        TrustManager[] trustManagers;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store that then holds only the given
            // certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions "0", "1" and so on, and each stream is closed
                // by this method after it is parsed.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    OkLogger.printStackTrace(e);
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse or key store failure is logged and yields null, so buildSslConfig falls
            // back to the default manager.
            OkLogger.printStackTrace(e);
            return null;
        }
        return trustManagers;
    }

    /**
     * SSL配置类
     */
    public static final class SslConfig {
        /**
         * Holds the socket factory and the trust manager it was built with, kept together.
         */
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
