/*
 * Downloads a file over FTP and counts the bytes received. It splits the URL path into a directory
 * and a file name, changes to that directory, asks the server for the file size, then opens a
 * passive data connection. The data connection is drained into a reusable buffer. The stream and
 * socket opened in sendRetrieveCommand are shared with getTransferredVolume and closeConnection,
 * so they must be opened before the volume is read.
 */
package com.v3d.equalcore.internal.scenario.step.ftp;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.FtpClient;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.FtpCommand;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.io.ChunkedInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import k.e.b.a.log.LogUtil;

public class FtpDownloadTask extends AbstractFtpTask {

	/** Stream reading the content of the data connection socket */
	private InputStream inputStream = null;
	
	/** Data connection socket */
	private Socket socket = null;
		
	public FtpDownloadTask(FtpStepExecutor.ProgressHandler pHandler, EQFtpKpi pFtpKpi, FtpStepDetailConfig pDetailConfig) throws EQFunctionalException 
	{
		super(pHandler, pFtpKpi, pDetailConfig);
		LogUtil.debug("V3D-EQ-FTP-SSM", "Will start a FTP Upload Task");
	}
	
	/**
	 * The generation argument is ignored; each call replaces buffer with a new 256 KiB array,
	 * which later sizes the buffered stream and every read.
	 */
	@Override
	public void setNetworkGeneration(EQNetworkDetailedGeneration p_gen)
	{
		// 256 KiB read buffer
		buffer = new byte[262144];
	}
	
	@Override
	public String changeDirectory(FtpClient pFtpClient, String urlPath) throws EQFtpException
	{
		LogUtil.info("V3D-EQ-FTP-SSM", "performCwd(" + urlPath + ")");
		
		// Drops one leading slash so the split below works on a relative path.
		if (String.valueOf(urlPath.charAt(0)).equals("/"))
		{
			urlPath = urlPath.substring(1);
		}
		
		// Everything after the first slash is the file name: "/pub/data/f.bin" gives "data/f.bin"
		// and path "pub/"; with no slash, indexOf returns -1, so the whole string is the file name
		// and path is empty.
		String fileName = urlPath.substring(urlPath.indexOf("/") + 1);
		LogUtil.info("V3D-EQ-FTP-SSM", "file name" + fileName);
		String path = urlPath.substring(0, urlPath.length()-fileName.length());
		LogUtil.info("V3D-EQ-FTP-SSM", "path:" + path);
		
		try {
			pFtpClient.sendCommand(3, path);
		} catch (IOException e1) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.HTTP_FAILED, e1);
		}
		
		return fileName;
	}
		
	
	/**
	 * The stream is closed when one was opened; otherwise only the socket is closed.
	 */
	@Override
	protected void closeConnection(FtpClient pFtpClient) 
	{
		// Finish the download smoothly
		if (inputStream != null) 
		{
			try 
			{
				inputStream.close();
			} catch (IOException e) {
				LogUtil.error("V3D-EQ-FTP-SSM", "Can't close input stream (" + e + ")");
			}
		}
		else
				if (socket != null) 
				{
					pFtpClient.closeQuietly(socket);
				}
	}
	
	@Override
	public void sendRetrieveCommand(FtpClient pFtpClient, String fileName) throws EQFtpException {
		
		LogUtil.info("V3D-EQ-FTP-SSM", "performFrontTransfert(" + fileName + ")");
		
		// Starts at -1 so a failed or unparsable size reply leaves -1, and the download still goes
		// ahead.
		fileSize = -1;
		try
		{
			pFtpClient.sendCommand(40, fileName);
			LogUtil.debug("V3D-EQ-FTP-SSM", pFtpClient.getReplyString());
			// Skips the first four characters and the last two, so "213 4096" plus a two-character
			// line end yields 4096.
			fileSize = Long.parseLong(pFtpClient.getReplyString().substring(4, pFtpClient.getReplyString().length() - 2));
			
		} catch (IOException e) {
			e.printStackTrace();
			
		} catch (NumberFormatException nfe)
		{
			LogUtil.warning("V3D-EQ-FTP-SSM", "Could not read file file size. (" + nfe + ")");
		}
		LogUtil.debug("V3D-EQ-FTP-SSM", "size:" + fileSize);
		
        // Open the data connection socket
		try {
			LogUtil.info("V3D-EQ-FTP-SSM", "Remote system is " + pFtpClient.getSystemType());
			pFtpClient.setFileType(2);
			pFtpClient.enterPassiveMode();
            // A null socket becomes an IOException so every setup failure is raised as the same
            // EQFtpException.
            if ((socket = pFtpClient.openDataConnection(FtpCommand.getCommand(13), fileName)) == null)
            {
                throw new IOException("Can't init socket");
            }
         
            if (pFtpClient.isChunked())
            {
                inputStream = new ChunkedInputStream(socket.getInputStream());
            }
            else
            {
                // Uses buffer.length, so buffer must already be allocated.
                inputStream = new BufferedInputStream(socket.getInputStream(), buffer.length);
            }
			
		} catch (IOException e) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.HTTP_FAILED, e);
		}
	}



	@Override
	public void readResponse(FtpClient pFtpClient) throws EQFtpException {
		//Read the file to finish the download smoothly
		try 
		{
			// A false result is raised as RELEASE_FAILED.
			boolean isItCompleted = pFtpClient.completePendingCommand();
			LogUtil.info("V3D-EQ-FTP-SSM", "FTP result : " + isItCompleted);
			if (!isItCompleted)
			{
				throw new IOException("File can't be downloaded completely");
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
				
		// Restarts at zero on each call and reads until end of stream.
		totalBytesTransferred = 0;
		
		int nbRead = 0;
		
		try 
		{
			do
			{
				nbRead = inputStream.read(buffer);
				
				if (nbRead == -1)
				{
					break;
				} 
				else if (nbRead == 0) {
					// After a zero-length read, one single-byte read follows; it counts one byte
					// or ends the loop on -1, so the loop does not spin with no progress.
					int singleByte = inputStream.read();
					if (singleByte < 0) {
						break;
					} else {
						totalBytesTransferred += 1;
					}
				} else {
					totalBytesTransferred += nbRead;
				}
			
			} while(true);

		} catch (IOException e) {
			throw new EQFtpException(EQFtpException.EQExtendedCode.TRANSFER_FAILED, e);
		} finally
		{
			// Closes the socket whether the loop ends normally or on error.
			pFtpClient.closeQuietly(socket);
		}
		
		return totalBytesTransferred;
	}
	
}
