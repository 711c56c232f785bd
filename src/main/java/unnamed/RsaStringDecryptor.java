/*
 * Decrypts strings with RSA, using a private key that is stored in encoded form in the class. The
 * key is decoded once, when the class is initialised, and every decryptString call then hands the
 * input and that key to RSAUtils.decryptByPrivate.
 */
package unnamed;

import com.xm.ark.encode.RSAUtils;

import com.quavafen.callshow.StringDecoder;

public class RsaStringDecryptor {
    // 解密字符串时所需密钥
    private static final String encryptedKey = StringDecoder.decode(
            "YHp4d094e3V5fGx9c1VSSFpcUX8URAFweGh3cXl5fnBzeWBOVVBrUWxUdHN4Vnt1eWluYVVGb1J3UFZ0"
                    + "b19/d25rV01XC152XmRJSx0OE0ocVFsCUAFiUQx/ellyeWBvXHIMfR0CYGd9alFtTlFrVQACDWt9dFkI"
                    + "VVpVCwt6a1sXa0tda3BpQQJAYV4aakN8dnNKc2h7Bll8W1pga1pvXgZrX1YJS1kPSQBpfWgGcn4KAkIN"
                    + "b0dVA3BrYVZef3RDZ3VJd1dTd1FoVkhBXHJwAlJ8WmBaBwljdWRxexprRGZyY352AEl5AAkAQQBwBGxN"
                    + "GnZWCxZvQwJsW3l0a2t6D2dacX8VVGlddg9xY04BagR1QHNDXHhvAWxRc1VgbmpxanYZXlp1VW0GckEX"
                    + "FVBQAWN8CwVNAG94A2NRWAFBV3F9ZlpCVVxVYkBWQ1dYegpjQ0IXE1hSQ3p4WlEcck95VHNTWE14e3sL"
                    + "QWpjfW4OZQNgV2Z2e1BIXmpdDFpGR39RX2lWA0paSEFwVXR7c3Z9e0pUdHNYAAFHeQlDAwhgDE1CfHZ9"
                    + "e1pEdW0OQ0IOc2N7aAYAfxl6f1JedHhVaX18QUhuX2IEHVpVRRh7CBscRwFVDnABD2AeQHNXb1AHA1Je"
                    + "eGFzant3XntRd0FDcAJedEUECm5gQgRFQ3cAWw95RlFhRHZIWWdUThpJfmRNQ1pPbn0cZH4FTwB2bVBx"
                    + "f2MHAFhDfE0KcltQVFBoAHNBeQx1BV92D1BDbnZTZ2ACd2lyaGJCbBVAGlRQe2F7TXF6C19DbGBhblNC"
                    + "SVFLBFN2fkZWAWReXlt9Q30Be1dednBaDA1zAGp/W1YaQwgBV3J5WldVAFcWDEZgVmBpZVcKYH1WYhN1"
                    + "SFEaZ357AFtOVWIGBENqX2dQUmF9SlJLDBZUTVoNSQQCXwtDS2JsXWgAW0tVckBbb18dA2YFVwFHRH5B"
                    + "FAFgVHF2B3BRQBl2fGZBYUsYXFN+SVt8eGh5dV9paWpXSkNrcF1iUWRBdwdwW1BOX3VAaQBxfXR5X1Fc"
                    + "SkFyeFNjSGFVCXQcAldJD0VFUVdjVHpxT3tefglQXUZbalQNS1ttSGRhdGhsaWdEVlBDZ1gDcG9DZHBA"
                    + "bwFQA29MU1ZAVkl6GmAJXGFCSBMfBwFhbmFje3ded18Fam8OHUZ9dXl0VH5NXGpxAV0dRkQCaHtCDmpT"
                    + "ZkdwU2p9fHtwSmhxAQoJTmdnew5aYnpwXmhxRHlaaWFSSA90GQJLSXR4aQJAUmZZD31fQUNnDWx7UGoL"
                    + "GHtQB3dxZ05oQEBrRgJ2Twt1Vn4YZgUGEkN3Q1RSZ118anoAZW4OExtWdUpfARkPXkJ0UGVwf2hhQ3Nd"
                    + "dEFBGRYNWG9AWX9hQwN4X2tgeUBbfXlUb216RQwKHH1pYUNsXVUTbEV7AwRxeEtPdmteVXhTAAxWQ2EA"
                    + "ZF0IalhVewRxS3sCaWhbSVNAc3pKe0NeTVh/cEhLXGJDZmsMeV9rektrcHNVVV9BShNIcH0LSwgKD1JR"
                    + "SXViRHxRfA96fB1UBQoKDHoGbm1HYgdbD0ACBW5IBmFSfGNBfVZBcnsCX1NzWhkPeVRidnBFDhYLekgN"
                    + "V2QJAmxOB3B1THpGQV9dDnxdF35ieWdUc1JnRHINQnRAZWxyBV93QHdeeQEIUmNabnJvdnpqTkEFXGkX"
                    + "SGNpSFRpcHtTU1VxcF1+eGFSTnVrQlR0XGxWXGxMRn5mZXtgfkZeUGdHX0B/bHpDbQ4dRkt+XVtDWG5M"
                    + "WWZWXVdaYQZ9TH9gYEB9c2V6dW0cdwRHclB7cwAAGHVQR2gKAVNuDRhBAGV1DXF+XFlgfFNhX1hdWFF5"
                    + "GkACGX14B1h0XEtHc1t1QRladllvYlB6fUtTbk8MSn53dXpbXA9RTVR6XX9Rb3pGfFBbS2JwSlpmdBMM"
                    + "e0N0QH5Bf3RfYW9aAHxcTx1WWlV7fwRQeFN4eGp9GXdTGXBxVUVzXFVeVVdYCEsCcl5he0MLbApaUk9s"
                    + "AmB5AAB/Rlh8fHVQZQFWfGNRAFt/ZHtodUkDAA8KWV8Gfw9Lelp2UR56eHsWdHRnfxd3QmVxflRQcAFN"
                    + "d2V8YQ4MHV19dB9kUFV8UxlFa3JadUJkDglHcX4Pa3B1dHpbc259CF9CCQBaDAAHb0JJcXNBWHxGVlZc"
                    + "e3IMDw==");

    /**
     * 解密字符串
     */
    public static String decryptString(String input) {
        // The result depends entirely on RSAUtils.decryptByPrivate: this method neither checks nor
        // changes the input or the output. What comes back for null, empty or corrupted input is
        // whatever that library returns or throws.
        String result = RSAUtils.decryptByPrivate(input, encryptedKey);

        for (int i = 0; i < 10; i++) {

        }
        return result;
    }
}
