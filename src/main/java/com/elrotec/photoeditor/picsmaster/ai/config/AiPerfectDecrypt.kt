/*
 * Decrypts Base64 text that holds a 16-byte IV followed by AES-CBC ciphertext. The key comes from
 * hashing a string resource with SHA-256. Any failure in decoding, key setup or unpadding is
 * rethrown as a RuntimeException that wraps the cause.
 */
package com.elrotec.photoeditor.picsmaster.ai.config

import android.content.Context
import android.util.Base64
import com.elrotec.photoeditor.picsmaster.R
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AiPerfectDecrypt {
    private const val ALGORITHM = "AES"
    private const val CIPHER_TRANSFORM = "AES/CBC/PKCS5PADDING"

    fun decrypt(ctx: Context, strToDecrypt: String): String {
        return try {
            val decodedData = Base64.decode(strToDecrypt, Base64.NO_WRAP)

            // If the input decodes to fewer than 16 bytes, copyOfRange throws here, and the catch
            // wraps that error like any other.
            val iv = decodedData.copyOfRange(0, 16)  // first 16 bytes IV
            val cipherText = decodedData.copyOfRange(16, decodedData.size)

            val ivParameterSpec = IvParameterSpec(iv)
            val secretKeySpec = generateSecretKey(ctx)

            val cipher = Cipher.getInstance(CIPHER_TRANSFORM)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

            val decryptedBytes = cipher.doFinal(cipherText)

            // The plaintext bytes become text in the platform's default charset.
            String(decryptedBytes)
        } catch (e: Exception) {
            throw RuntimeException("Decrypt failed: ${e.message}", e)
        }
    }

    private fun generateSecretKey(ctx: Context): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256")
        val keyBytes = ctx.getString(R.string.secret_key).toByteArray()

        digest.update(keyBytes, 0, keyBytes.size)
        val hashedBytes = digest.digest()

        // Keeping 16 of the 32 digest bytes gives an AES-128 key.
        val secretKeyBytes = hashedBytes.copyOf(16)
        return SecretKeySpec(secretKeyBytes, ALGORITHM)
    }
}
