/*
 * Wraps streams in DES-CBC encryption or decryption and hashes strings to lowercase MD5 hex. The
 * key and IV live in the instance, and loadKey must fill them before either stream method is used.
 * Each stream method builds a fresh Cipher from the current key and IV.
 */
package com.telbeza.common;

import android.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	/**
	 * Filled from the first 8 decoded bytes by loadKey; calling loadKey again affects only streams
	 * created afterwards.
	 */
	private byte[] key = new byte[8];
	private byte[] iv = new byte[8];

	/**
	 * The returned stream decrypts as the caller reads, and PKCS7 padding is checked and stripped
	 * only when the source reaches its end.
	 */
	public InputStream decryptStream(InputStream istream) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		SecretKeySpec desKey = new SecretKeySpec(this.key, "DES");
		Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
		desCipher.init(Cipher.DECRYPT_MODE, desKey, new IvParameterSpec(this.iv));
		CipherInputStream dis = new CipherInputStream(istream, desCipher);
		return dis;
	}

	/**
	 * The final padded block reaches ostream only when the returned stream is closed, because
	 * closing runs the cipher's final step.
	 */
	public OutputStream encryptStream(OutputStream ostream) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		SecretKeySpec desKey = new SecretKeySpec(this.key, "DES");
		Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
		desCipher.init(Cipher.ENCRYPT_MODE, desKey, new IvParameterSpec(this.iv));
		CipherOutputStream dos = new CipherOutputStream(ostream, desCipher);
		return dos;
	}

	public String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// it.
			md.update(message.getBytes());
			byte[] digest = md.digest();
			int len = digest.length;
			// Two hex characters per digest byte, so the 16 MD5 bytes give a 32-character string.
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++)
				sb.append(Character.forDigit((digest[i] & 0xf0) >> 4, 16)).append(Character.forDigit(digest[i] & 0x0f, 16));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Boolean loadKey(String base64KeyAndIv) {
		// Needs exactly 16 decoded bytes, the first 8 for the key and the last 8 for the IV; any
		// other length leaves both unchanged and returns false.
		byte[] buffer = Base64.decode(base64KeyAndIv, Base64.DEFAULT);
		if (buffer.length != 16)
			return false;
		System.arraycopy(buffer, 0, this.key, 0, 8);
		System.arraycopy(buffer, 8, this.iv, 0, 8);
		return true;
	}
}
