package com.v3d.equalcore.internal.scenario.step.ftp;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.FtpClient;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.FtpCommand;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Random;

import k.e.b.a.log.LogUtil;

/**
 * Upload flavour of the FTP task: changes to the file's directory, opens a passive data
 * connection with STOR and writes the configured size (in kilobytes of 1000 bytes) of random
 * data, counting the bytes written.
 */
public class FtpUploadTask extends AbstractFtpTask {

	/** Stream writing to the data connection socket */
	private OutputStream outputStream = null;

	/** Data connection socket */
	private Socket socket = null;

	public FtpUploadTask(FtpStepExecutor.ProgressHandler pHandler, EQFtpKpi pFtpKpi, FtpStepDetailConfig pDetailConfig) throws EQFunctionalException
	{
		super(pHandler, pFtpKpi, pDetailConfig);
		LogUtil.debug("V3D-EQ-FTP-SSM", "Will start a FTP Upload Task");
	}

	@Override
	public void setNetworkGeneration(EQNetworkDetailedGeneration p_gen)
	{
		// 256 KiB write buffer of random content
		buffer = new byte[262144];
		new Random().nextBytes(buffer);
	}

	@Override
	public String changeDirectory(FtpClient pFtpClient, String urlPath) throws EQFtpException
	{
		LogUtil.info("V3D-EQ-FTP-SSM", "performCwd(" + urlPath + ")");

		// Same split as the download: a leading slash is dropped, the first segment is the
		// directory and the rest the name of the file to write.
		if (String.valueOf(urlPath.charAt(0)).equals("/"))
		{
			urlPath = urlPath.substring(1);
		}
		String fileName = urlPath.substring(urlPath.indexOf("/") + 1);
		String path = urlPath.substring(0, urlPath.length() - fileName.length());
		LogUtil.info("V3D-EQ-FTP-SSM", "path:" + path + " file name:" + fileName);

		try {
			pFtpClient.sendCommand(3, path);
		} catch (IOException e1) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.HTTP_FAILED, e1);
		}

		return fileName;
	}

	@Override
	protected void closeConnection(FtpClient pFtpClient)
	{
		if (outputStream != null)
		{
			try
			{
				outputStream.close();
			} catch (IOException e) {
				LogUtil.error("V3D-EQ-FTP-SSM", "Can't close output stream (" + e + ")");
			}
		}
		else if (socket != null)
		{
			pFtpClient.closeQuietly(socket);
		}
	}

	@Override
	public void sendRetrieveCommand(FtpClient pFtpClient, String fileName) throws EQFtpException
	{
		LogUtil.info("V3D-EQ-FTP-SSM", "performFrontTransfert(" + fileName + ")");

		// The size is configured in kilobytes of 1000 bytes.
		fileSize = config.getSize() * 1000L;
		try {
			pFtpClient.setFileType(2);
			pFtpClient.enterPassiveMode();
			if ((socket = pFtpClient.openDataConnection(FtpCommand.getCommand(14), fileName)) == null)
			{
				throw new IOException("Can't init socket");
			}
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.HTTP_FAILED, e);
		}
	}

	@Override
	public void readResponse(FtpClient pFtpClient) throws EQFtpException
	{
		try
		{
			boolean isItCompleted = pFtpClient.completePendingCommand();
			LogUtil.info("V3D-EQ-FTP-SSM", "FTP result : " + isItCompleted);
			if (!isItCompleted)
			{
				throw new IOException("File can't be uploaded completely");
			}
		} catch (IOException e) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.RELEASE_FAILED, e);
		}
	}

	@Override
	public void verifyTransfer(FtpClient pFtpClient, String fileName) throws EQFtpException
	{
		LogUtil.verbose("V3D-EQ-FTP-SSM", "performPostTransfer()");
	}

	@Override
	public long getTransferredVolume(FtpClient pFtpClient) throws EQFtpException
	{
		LogUtil.verbose("V3D-EQ-FTP-SSM", "performTransfert");

		totalBytesTransferred = 0;
		try
		{
			while (totalBytesTransferred < fileSize)
			{
				int length = (int) Math.min(buffer.length, fileSize - totalBytesTransferred);
				outputStream.write(buffer, 0, length);
				totalBytesTransferred += length;
			}
			outputStream.flush();
		} catch (IOException e) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.TRANSFER_FAILED, e);
		} finally
		{
			// Closing the data connection tells the server the file is complete.
			pFtpClient.closeQuietly(socket);
		}

		return totalBytesTransferred;
	}
}
