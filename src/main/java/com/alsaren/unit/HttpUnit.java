package com.alsaren.unit;

import com.alsaren.common.Var;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HttpUnit {

	public static String ServerURL = System.getProperty("rank.url", "http://203.0.113.10:8088/SX_iptv_Server/rank.do");// 服务器地址;

	private static HttpUnit instance = null;

	private boolean isSuccess = false;

	String bugString="";
	
	

	/**
	 * Lazy and unsynchronized, so first calls from two threads can each create an instance.
	 */
	public static HttpUnit getInstance() {
		if (instance == null)
			instance = new HttpUnit();
		return instance;
	}

	/**
	 * 向指定URL发送GET方法的请求
	 * 
	 * @param url
	 *            发送请求的URL
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return URL 所代表远程资源的响应结果
	 */
	public static String sendGet(String url, StringBuffer param) {

		String result = "";
		BufferedReader in = null;
		try {
			// '?' is always added, so an empty param gives a URL ending in '?'. Only the connect
			// timeout is set; reads have no timeout here.
			String urlName = url + "?" + param;
			URL realUrl = new URL(urlName);
			
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			
			// 设置超时
			conn.setConnectTimeout(10000);
			
			// 建立实际的连接
			conn.connect();
			
			// 获取所有响应头字段
			Map<String, List<String>> map = conn.getHeaderFields();
			
			// 遍历所有的响应头字段
			 for (String key : map.keySet()) {
			          System.out.println(key + "--->" + map.get(key));
			    }
			
			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			
			String line;
			while ((line = in.readLine()) != null) {
				// Every line, the first included, gets a line break before it, so a non-empty result
				// starts with "\n".
				result += "\n" + line;
			}
		} catch (Exception e) {
			// Failures are only logged, and an empty text is returned, not the part read so far.
			result = "";
			System.out.println("发送GET请求出现异常！" + e);
			e.printStackTrace();
		}
		// 使用finally块来关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}
	
	
	/**
	 * 向指定 URL 发送POST方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return 所代表远程资源的响应结果
	 */
	public static String sendPost(String url, StringBuffer param) {

		PrintWriter out = null;
		BufferedReader in = null;
		
		String result = "";
		try {
			// Parameters go into both the query string and the request body.
			String urlName = url + "?" + param;
			URL realUrl = new URL(urlName);
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			
			// 设置超时
			conn.setConnectTimeout(10000);
			
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(conn.getOutputStream());
			
			// 发送请求参数
			out.print(param);
			
			// flush输出流的缓冲
			out.flush();
			
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += "\n" + line;
			}
		} catch (Exception e) {
			result = "";
			System.out.println("发送POST请求出现异常！" + e);
			e.printStackTrace();
		}
		// 使用finally块来关闭输出流、输入流
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
			}
		}
		return result;
	}

	public static void test() {

	}

	/**
	 * @return 排名信息，或者报错提示
	 */
	public String getRank() {
		String str = "";
		StringBuffer param = new StringBuffer();
		try {
			param.append("cmd=2"); // 获得排名请求为2
			param.append("&account="+Var.userId); // 用户账号
			param.append("&prodcode="+Var.prodcodeID); // 产品ID
			param.append("&score="+Var.myScore); // 分数
			param.append("&ranknum=10"); // 排名数量
			String strUrl = ServerURL; // 服务器地址

			str =  sendGet(strUrl, param);		
			// Needs a first '|' field with at least three ':' parts whose third is "rank,score";
			// anything else throws and the failure message is returned. Example: "a:b:3,1200|..."
			// sets myRank 3 and myScore 1200.
			Var.myURLParam = str;
			Var.Ranks = Var.myURLParam.split("\\|");
			Var.myRank = Var.Ranks[0].split("\\:")[2].split("\\,")[0];
			// Replaces the local score with the server's value before the flag is read.
			Var.myScore = Var.Ranks[0].split("\\:")[2].split("\\,")[1];
			
			
			bugString=str;
			System.out.println("服务器的数据-->:"+str);
			isSuccess = getFlag(str);
			str = getMyMessage(str);

		} catch (Exception e) {
			
			str = "网络连接失败，请检查网络！";
			e.printStackTrace();
		} finally {
			System.gc();
		}
		return str;
	}

	/**
	 * 上传分数
	 * 
	 * @param score
	 *            未使用，上传的是 Var.myScore
	 * @return 上传后的排名信息，或者报错提示
	 */
	public String updateRank(String score) {

		String str = "";
		StringBuffer param = new StringBuffer();
		try {
			param.append("cmd=3"); // 上传分数为3
			param.append("&account="+Var.userId); // 用户账号
			param.append("&prodcode="+Var.prodcodeID); // 产品ID
			param.append("&score="+Var.myScore); // 分数
			
			String strUrl = ServerURL;
			
			str = sendPost(strUrl, param);
			bugString=str;
			System.out.println("update服务器的数据-->:"+str);
			isSuccess = getFlag(str);
			str = getMyMessage(str);

		} catch (Exception e) {
			
			str = "网络连接失败，请检查网络！";
			
			e.printStackTrace();
		} finally {
			System.gc();
		}
		return str;

	}

	/**
	 * @param str
	 *            返回的排名信息
	 * @return 是否成功
	 */
	public boolean getFlag(String str) {

		String flag;
		// Takes the four characters after the first ':'; with no ':' that is the first four. Fewer
		// than four left throws.
		int index = str.indexOf(":");
		flag = str.substring(index + 1, index + 5);

		return "true".equalsIgnoreCase(flag) ? true : false;
	}

	/**
	 * 排名信息列表
	 * 
	 * @param str
	 *            返回的排名信息
	 * @param c
	 *            排名信息分隔件
	 */
	public String[] allData(String str, int c) {

		// Splits on char c and keeps empty fields: "a||b" gives a, empty, b, and "" gives one
		// empty string.
		Vector res = new Vector();
		int l = 0, r;
		while (true) {
			int index = str.indexOf(c, l);
			r = index;
			if (r < 0) {
				res.addElement(str.substring(l));
				break;
			}
			res.addElement(str.substring(l, r));
			l = r + 1;
		}

		String[] strs = new String[res.size()];
		res.copyInto(strs);

		return strs;
	}

	/**
	 * 个人排名及分数信息拆分
	 * 
	 * @param str
	 *            返回的个人信息
	 * @return 正式排名信息
	 */
	public String getMyMessage(String str) {
		String strmessage = "";
		// Returns what follows the first ':' after the first ','; "ok:true,rank:5" gives "5". With
		// no ',' the search starts at the beginning, and with no ':' the whole remainder is
		// returned.
		int index = str.indexOf(",");
		int index_, index_2;
		String message1;
		index_ = str.substring(index + 1).indexOf(":");
		message1 = str.substring(index + 1);
		index_2 = message1.length();
		strmessage = message1.substring(index_ + 1, index_2);

		return strmessage;
	}

	
	public boolean getIsSuccess() {
		return isSuccess;
	}

}
